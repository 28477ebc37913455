/*
 * Draws two crossing diagonals 7 pixels wide and tall, centred on (x, y), in the current colour.
 */
package ccs.comp.ngraph.d2.icon;

import ccs.comp.ngraph.d2.IconPainter;

import java.awt.Graphics;

/**
 * An "x" mark.
 */
public class CrossIcon2 implements IconPainter {
    public void draw(Graphics g, int x, int y) {
        g.drawLine(x - 3, y - 3, x + 3, y + 3);
        g.drawLine(x - 3, y + 3, x + 3, y - 3);
    }
}
