/*
 * Draws a physics object as a filled disc in its color, centered on its screen position, with a
 * diameter in pixels.
 */
package ccs.phys.anm;

import ccs.math.VectorFunction;

import java.awt.Color;
import java.awt.Graphics;

public class Ball extends PhysObject2d {

	protected int size = 12;


	public Ball( PhysSystem p, VectorFunction f )
	{
		this( p, f, Color.blue );
		size = 12;
	}

	public Ball( PhysSystem p, VectorFunction f, Color c )
	{
		super( p, f );
		setColor( c );
	}


	public void setSize( int a ) { size = a; }

	public int getSize() { return size; }


	public void draw( Graphics g )
	{
		g.setColor( getColor() );
		// Half the diameter, so the disc centers on the point; e.g. size 12 gives offset 6.
		int sz = size >> 1;
		g.fillOval( get2dPos().x - sz, get2dPos().y - sz, size, size );
	}

}
