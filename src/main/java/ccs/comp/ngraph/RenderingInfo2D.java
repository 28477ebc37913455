/*
 * Bundles the Graphics, the content rectangle and the 2D plot context for one paint. It maps real
 * coordinates to pixels through a RealRange built from the active range when the object is
 * constructed.
 */
package ccs.comp.ngraph;

import ccs.math.RealRange;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Graphics, plot area and the real to pixel mapping of one 2D paint.
 */
public class RenderingInfo2D implements RenderingInfo {
    // pixels beyond the area that are still drawn
    private static final int LIMIT = 4000;
    private Graphics g;
    private Rectangle area;
    private PlotContext2D context;
    private RealRange range;

    public RenderingInfo2D(Graphics g, Rectangle contentArea, PlotContext2D context) {
        this.g = g;
        this.area = contentArea;
        this.context = context;
        range = new RealRange(context.getActiveRange());
    }

    public PlotContext getPlotContext() { return context; }
    public Graphics getGraphics() { return g; }

    /**
     * Linear map of range.x() to area.x and of the range end to area.x + area.width. For example,
     * with range 0..10, area.x 50 and width 200, x = 2.5 maps to 100.
     */
    public int real2graphicsX(double x) {
        return clamp(area.x + (x - range.x()) / range.width() * area.width, area.x, area.width);
    }

    // y grows upward
    public int real2graphicsY(double y) {
        // Flipped, so range.y() lands on the bottom edge area.y + area.height and larger y moves
        // up the screen.
        return clamp(area.y + area.height - (y - range.y()) / range.height() * area.height,
                     area.y, area.height);
    }

    /**
     * Values further than LIMIT pixels outside the area are pinned to that bound, so huge or
     * infinite coordinates become bounded ints instead of wrapping in the int cast.
     */
    private static int clamp(double p, int from, int size) {
        if (p < from - LIMIT) return from - LIMIT;
        if (p > from + size + LIMIT) return from + size + LIMIT;
        return (int)Math.round(p);
    }
}
