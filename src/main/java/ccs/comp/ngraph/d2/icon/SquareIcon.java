/*
 * Outlines a square from (x-3, y-3) to (x+3, y+3) around the point in the current colour.
 */
package ccs.comp.ngraph.d2.icon;

import ccs.comp.ngraph.d2.IconPainter;

import java.awt.Graphics;

/**
 * A square mark.
 */
public class SquareIcon implements IconPainter {
    public void draw(Graphics g, int x, int y) {
        g.drawRect(x - 3, y - 3, 6, 6);
    }
}
