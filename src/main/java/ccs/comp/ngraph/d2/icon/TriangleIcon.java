/*
 * Outlines a triangle with its apex 3 pixels above (x, y) and a 6-pixel-wide base 3 pixels below
 * it.
 */
package ccs.comp.ngraph.d2.icon;

import ccs.comp.ngraph.d2.IconPainter;

import java.awt.Graphics;

/**
 * A triangle mark, apex up.
 */
public class TriangleIcon implements IconPainter {
    public void draw(Graphics g, int x, int y) {
        g.drawPolygon(new int[] {x, x + 3, x - 3}, new int[] {y - 3, y + 3, y + 3}, 3);
    }
}
