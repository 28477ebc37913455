/*
 * Base of plot drawers that read a PlotData. A plotter built on another one shares its data and
 * chains to it. Painting a plot or legend draws the parent's part first, and updateData is passed
 * up the chain to the root plotter's data.
 */
package ccs.comp.ngraph;

import ccs.math.MathVector;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws plot data. A plotter made on another plotter draws after it.
 */
public abstract class Plotter {
    private PlotData data;
    private Plotter parent;

    protected Plotter(PlotData data) {
        this.data = data;
    }

    protected Plotter(Plotter p) {
        parent = p;
        data = p.getData();
    }

    public PlotData getData() {
        return data;
    }

    protected void updateData() {
        if (parent != null) parent.updateData();
        else data.updateData();
    }

    protected abstract void draw(RenderingInfo info, MathVector[] data);
    protected abstract void drawLegend(Graphics g, Rectangle r);

    final void paintPlot(RenderingInfo info) {
        if (parent != null) parent.paintPlot(info);
        // Only points in the context's active range are requested. A null or empty result skips
        // draw, but any parents have already painted.
        MathVector[] array = data.getArray(info.getPlotContext().getActiveRange());
        if (array == null || array.length == 0) return;
        draw(info, array);
    }

    final void paintLegend(Graphics g, Rectangle r) {
        if (parent != null) parent.paintLegend(g, r);
        drawLegend(g, r);
    }
}
