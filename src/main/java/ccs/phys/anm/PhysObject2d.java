/*
 * Base for objects shown in a 2d scene: it registers itself with its scene on construction, maps
 * its position at a given time to a screen point through that scene, and draws nothing by itself.
 */
package ccs.phys.anm;

import ccs.math.VectorFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class PhysObject2d extends PhysObject {

	private Point realPos;
	protected Color color;


	public PhysObject2d( PhysSystem p, VectorFunction f )
	{
		setParent( p );
		getParent().addObject( this );
		function = f;
	}


	protected void calcPos( double t )
	{
		// The parent must be a PhysScene2d or the cast fails; realPos stays null until this first
		// runs, and is null when the position has fewer than two dimensions.
		realPos = ((PhysScene2d)getParent()).get2dPos( position( t ) );
	}


	public Point get2dPos() { return realPos; }

	public void setColor( Color a ) { color = a; }
	public Color getColor() { return color; }


	public void draw( Graphics g )
	{
	}

}
