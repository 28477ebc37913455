/*
 * Draws the link between a Connection2d's first two objects as a zigzag spring whose ends follow
 * the objects' 2D positions and whose coil width stays fixed in pixels.
 */
package ccs.phys.anm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class SpringConnection extends Connection2d{

    protected Color color;

    public SpringConnection() {
	this.color = Color.darkGray;
    }

    public void setColor(Color color) {
	this.color = color;
    }

    public Color getColor() {
	return color;
    }

    public void draw(Graphics g) {
	g.setColor(color);
	Point d1 = getObject(0).get2dPos();
	Point d2 = getObject(1).get2dPos();
	tx = d1.x;
	ty = d1.y;
	dx = (double)(d2.x - tx);
	dy = (double)(d2.y - ty);
	w = Math.sqrt(Math.pow(dx,2)+Math.pow(dy,2));
	cos = dx/w;
	sin = dy/w;
	// Along the line, xs is scaled by the length w; across it, ys is scaled by ww*w = 50, so the
	// coil offset is about 7.7 pixels (0.1538*50) whatever the distance. If both points coincide,
	// w is 0, cos and sin are NaN, and (int)NaN is 0, so every segment lands on d1.
	ww = 50.0/w;
	// Starts at 1 because point 0 (0,0) is d1, already held in tx,ty; the last point (1,0) ends
	// exactly at d2.
	for(int i=1;i<xs.length;i++) {
	    ttx = d1.x + (int)((xs[i]*cos-ys[i]*sin*ww)*w);
	    tty = d1.y + (int)((xs[i]*sin+ys[i]*cos*ww)*w);
	    g.drawLine(tx,ty,ttx,tty);
	    tx = ttx;
	    ty = tty;
	}
    }

    private static final double lg = 13.0; // length ratio

    /**
     * Spring outline on a unit-length axis: straight lead-in and lead-out with alternating side
     * offsets between them.
     */
    private static final double xs[] = {
	0.0, 0.23076923076923078, 0.3076923076923077, 0.38461538461538464,
	0.46153846153846156, 0.5384615384615384, 0.6153846153846154, 0.6923076923076923, 0.7692307692307693, 1.0
		 };
    private static final double ys[] = {
	0.0, 0.0, 0.15384615384615385, -0.15384615384615385, 0.15384615384615385,
	-0.15384615384615385, 0.15384615384615385, -0.15384615384615385, 0.0, 0.0
    };

    private int tx;
    private int ttx;
    private int ty;
    private int tty;
    private double cos;
    private double sin;
    private double w;
    private double ww;
    private double dx;
    private double dy;

}
