/*
 * Outlines a circle in the 6-pixel box centred on (x, y) in the current colour.
 */
package ccs.comp.ngraph.d2.icon;

import ccs.comp.ngraph.d2.IconPainter;

import java.awt.Graphics;

/**
 * A circle mark.
 */
public class OvalIcon implements IconPainter {
    public void draw(Graphics g, int x, int y) {
        g.drawOval(x - 3, y - 3, 6, 6);
    }
}
