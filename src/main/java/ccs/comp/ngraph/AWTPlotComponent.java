package ccs.comp.ngraph;

import ccs.math.RealRange;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * AWT component that paints its plot renderers (double buffered).
 */
public class AWTPlotComponent extends Canvas implements PlotComponent {
    private int width, height;
    private Vector renderers = new Vector();
    private Vector regions = new Vector();
    private Image offscreen;

    public AWTPlotComponent(int width, int height) {
        this.width = width;
        this.height = height;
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

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0) return;
        if (offscreen == null || offscreen.getWidth(null) != d.width
            || offscreen.getHeight(null) != d.height)
            offscreen = createImage(d.width, d.height);
        Graphics og = (offscreen == null) ? g : offscreen.getGraphics();
        og.setColor(Color.white);
        og.fillRect(0, 0, d.width, d.height);
        PlotRenderer[] rs;
        RealRange[] rg;
        synchronized (renderers) {
            rs = new PlotRenderer[renderers.size()];
            rg = new RealRange[rs.length];
            renderers.copyInto(rs);
            regions.copyInto(rg);
        }
        for (int i = 0; i < rs.length; i++) {
            rs[i].paint(og, new Rectangle((int)(rg[i].x() * d.width), (int)(rg[i].y() * d.height),
                                          (int)(rg[i].width() * d.width), (int)(rg[i].height() * d.height)));
        }
        if (offscreen != null) {
            og.dispose();
            g.drawImage(offscreen, 0, 0, this);
        }
    }
}
