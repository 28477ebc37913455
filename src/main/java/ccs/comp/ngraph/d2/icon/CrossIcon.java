/*
 * Draws a plus sign 7 pixels wide and tall, centred on (x, y), in the current colour.
 */
package ccs.comp.ngraph.d2.icon;

import ccs.comp.ngraph.d2.IconPainter;

import java.awt.Graphics;

/**
 * A "+" mark.
 */
public class CrossIcon implements IconPainter {
    public void draw(Graphics g, int x, int y) {
        g.drawLine(x - 3, y, x + 3, y);
        g.drawLine(x, y - 3, x, y + 3);
    }
}
