/*
 * Plots data as connected polylines in one colour taken from ColorManager at construction.
 * Non-finite points split the data into separate runs, and the legend shows a horizontal line of
 * the same colour.
 */
package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.ColorManager;
import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.math.MathVector;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws lines through the data points.
 * A point which is not finite breaks the line.
 */
public class LinePlotter extends Plotter2D {
    private Color color;

    public LinePlotter(PlotData data) {
        super(data);
        color = ColorManager.getColor();
    }

    protected void draw2D(RenderingInfo2D info, MathVector[] data) {
        Graphics g = info.getGraphics();
        g.setColor(color);
        // The buffers are sized for one unbroken run of every point, and n is the length of the
        // current run.
        int[] xs = new int[data.length], ys = new int[data.length];
        int n = 0;
        for (int i = 0; i < data.length; i++) {
            double x = data[i].v(0), y = data[i].v(1);
            if (Double.isNaN(x) || Double.isNaN(y) || Double.isInfinite(x) || Double.isInfinite(y)) {
                // A run of a single point draws nothing, because a polyline needs two. For
                // example, points 1, NaN, 3, 4 draw only the segment from 3 to 4.
                if (n > 1) g.drawPolyline(xs, ys, n);
                n = 0;
                continue;
            }
            xs[n] = info.real2graphicsX(x);
            ys[n] = info.real2graphicsY(y);
            n++;
        }
        // Flushes the last run, which no break point ended.
        if (n > 1) g.drawPolyline(xs, ys, n);
    }

    protected void drawLegend(Graphics g, Rectangle r) {
        g.setColor(color);
        // The line is drawn across the full symbol width at the vertical middle of the row.
        g.drawLine(r.x, r.y + r.height / 2, r.x + r.width, r.y + r.height / 2);
    }
}
