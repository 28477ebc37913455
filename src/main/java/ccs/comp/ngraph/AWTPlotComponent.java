/*
 * Paints a list of PlotRenderers, each into its own part of the canvas given as fractions.
 * addRenderer stores the renderer and its region in two parallel vectors, and bpaint converts the
 * fractions to pixels at the current size. Both work on the vectors under the lock of renderers,
 * so the two vectors always stay the same length.
 */
package ccs.comp.ngraph;

import ccs.comp.BufferedCanvas;
import ccs.math.RealRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * AWT component that paints its plot renderers (double buffered).
 */
public class AWTPlotComponent extends BufferedCanvas implements PlotComponent {
    private int width, height;
    private Vector renderers = new Vector();
    private Vector regions = new Vector();

    public AWTPlotComponent(int width, int height) {
        this.width = width;
        this.height = height;
        setBackground(Color.white);
    }

    public Dimension getPreferredSize() { return new Dimension(width, height); }
    public Dimension getMinimumSize() { return new Dimension(width, height); }

    public void addRenderer(PlotRenderer r) {
        addRenderer(r, new RealRange(0, 0, 1, 1));
    }

    /**
     * region: fractions of this component, y from the top.
     */
    public void addRenderer(PlotRenderer r, RealRange region) {
        synchronized (renderers) {
            renderers.addElement(r);
            regions.addElement(region);
        }
        r.setParentComponent(this);
        repaint();
    }

    public void repaintOrder() {
        repaint();
    }

    public Component getComponent() {
        return this;
    }

    public void bpaint(Graphics g) {
        // Uses the current size rather than the preferred one, so regions follow any resize.
        Dimension d = getSize();
        PlotRenderer[] rs;
        RealRange[] rg;
        // Copying under the lock lets the renderers paint without holding it, so an addRenderer
        // from another thread waits only for the copy.
        synchronized (renderers) {
            rs = new PlotRenderer[renderers.size()];
            rg = new RealRange[rs.length];
            renderers.copyInto(rs);
            regions.copyInto(rg);
        }
        for (int i = 0; i < rs.length; i++) {
            // A region at x 0.5 with width 0.5 on a 400-pixel-wide canvas gives a rectangle at x
            // 200 that is 200 wide; the casts truncate toward zero.
            rs[i].paint(g, new Rectangle((int)(rg[i].x() * d.width), (int)(rg[i].y() * d.height),
                                          (int)(rg[i].width() * d.width), (int)(rg[i].height() * d.height)));
        }
    }
}
