/*
 * Draws a connection as a straight line between the current screen positions of its two objects,
 * in light gray unless another color is given.
 */
package ccs.phys.anm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class LineConnection extends Connection2d {

	protected Color color;

	public LineConnection() { color = Color.lightGray; }
	public LineConnection( Color c ) { color = c; }
	public void setColor( Color a ) { color = a; }
	public Color getColor() { return color; }

	public void draw( Graphics g )
	{
		g.setColor( color );
		// Uses the positions stored by the latest calcPos on each object.
		Point d1 = getObject( 0 ).get2dPos();
		Point d2 = getObject( 1 ).get2dPos();
		g.drawLine( d1.x, d1.y, d2.x, d2.y );
	}

}
