/*
 * Draws a rod between the two objects of this connection as a filled rectangle in its color, with
 * the color and half-width set by a constructor or by the setters.
 */
package ccs.phys.anm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class RodConnection extends Connection2d{

    protected Color color;
    protected int width;
    public RodConnection() {
	this.color = Color.darkGray;
	this.width = 5;
    }
    public RodConnection(Color c) {
	this.color = c;
	this.width = 5;
    }
    public void setWidth(int width) {
	this.width = width;
    }

    public int getWidth() {
	return width;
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
	double dx = d2.x - d1.x;
	double dy = d2.y - d1.y;
	double w = Math.sqrt(Math.pow(dx,2)+Math.pow(dy,2));
	double cos = dx/w;
	double sin = dy/w;
	// Each vertex is d1 + xs*(dx,dy) + ys*width*(-sin,cos), so the rectangle runs from d1 to d2
	// and reaches width pixels to each side. For example, d1=(0,0), d2=(10,0) and width 5 give
	// (0,-5),(10,-5),(10,5),(0,5).
	double ww = width/w;
	int mx[]=new int[4];
	int my[]=new int[4];
	for(int i=0;i<xs.length;i++) {
	    mx[i] = d1.x + (int)((xs[i]*cos-ys[i]*sin*ww)*w);
	    my[i] = d1.y + (int)((xs[i]*sin+ys[i]*cos*ww)*w);
	}
	g.fillPolygon(mx,my,mx.length);
    }

    private static final double xs[] = {
	0,1,1,0
    };
    private static final double ys[] = {
	-1,-1,1,1
    };

    private static final double lg = 1.0; // length ratio

}
