/*
 * Chains painters over one rectangle: paint runs the prepainter chain first, recursively, then
 * this painter's work, so earlier links draw underneath later ones.
 */
package ccs.comp;

import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class RectPainter {

    protected RectPainter prepainter = null;

    protected RectPainter() {
	this(null);
    }

    protected RectPainter(RectPainter r) {
	prepainter = r;
    }

    public final void paint(Graphics g, Rectangle r) {
	if (prepainter != null) {
	    prepainter.paint(g, r);
	}
	work(g, r);
    }

    public final void setPrepainter(RectPainter r) {
	prepainter = r;
    }

    public final RectPainter getPrepainter() {
	return prepainter;
    }

    abstract protected void work(Graphics g, Rectangle r);
}
