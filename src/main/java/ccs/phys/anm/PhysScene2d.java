/*
 * Maps scene coordinates to pixels on a double-buffered canvas and paints the scene on it. Each
 * paint first recomputes the pixel origin from the canvas size and offset, then computes every
 * object's position at the processor's current time, draws the connections, and finally draws the
 * objects on top of them.
 */
package ccs.phys.anm;

import ccs.comp.BufferedCanvas;
import ccs.math.MathVector;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;

public class PhysScene2d extends PhysScene {

	/**
	 * Origin shift as a fraction of half the canvas width and height; positive y moves it up.
	 */
	private double offdx = 0, offdy = 0;

	private AnimeCanvas canvas;

	private double scale = 1.0d;
	protected int offx, offy;


	public PhysScene2d( SceneProcessor scp )
	{
		super( scp );
		canvas = new AnimeCanvas( this );
	}

	public void setSizeScale( double s ) { scale = s; }
	public double getSizeScale() { return scale; }

	public void setOffset( double dx, double dy )
	{
		offdx = dx;
		offdy = dy;
	}

	public BufferedCanvas getCanvas( int w, int h )
	{
		// Replaces the canvas, so repaint and get2dPos use the new one from then on.
		canvas = new AnimeCanvas( this );
		canvas.setSize( w, h );
		setOffset( offdx, offdy );
		return canvas;
	}

	public void repaint() { canvas.repaint(); }


	protected Point get2dPos( MathVector arg )
	{
		if ( arg.getDimension() < 2 ) return null;
		Dimension d = canvas.getSize();
		// At scale 1 a coordinate of 1 reaches the canvas edge; e.g. width 400 and x 0.5 give offx
		// plus 100, and y grows upward.
		int x = offx + (int)(d.width * arg.v(0) * scale) / 2;
		int y = offy - (int)(d.height* arg.v(1) * scale) / 2;
		return new Point( x, y );
	}


	static class AnimeCanvas extends BufferedCanvas
	{
		private final PhysScene2d scene;

		AnimeCanvas( PhysScene2d scene ) {
			this.scene = scene;
		}


		public void setSize( int x, int y ) { super.setSize( x, y ); }


		public void bpaint( Graphics g )
		{
 			Dimension d = getSize();
			// E.g. width 400 and offdx 0.5 give offx 200 + 100 = 300.
			scene.offx = (d.width  >> 1) + (int)(scene.offdx * (d.width  >> 1));
 			scene.offy = (d.height >> 1) - (int)(scene.offdy * (d.height >> 1));
			Enumeration e = scene.objects.elements();
			PhysObject2d obj;
			while ( e.hasMoreElements() ) {
				obj = (PhysObject2d)e.nextElement();
				// All positions are computed before any drawing, because connections read them.
				obj.calcPos( scene.getProcessor().getCurrentTime() );
			}
			e = scene.connections.elements();
			Connection2d con;
			while ( e.hasMoreElements() ) {
				con = (Connection2d)e.nextElement();
				con.draw( g );
			}
			e = scene.objects.elements();
			while ( e.hasMoreElements() ) {
				obj = (PhysObject2d)e.nextElement();
				obj.draw( g );
			}
		}
	}

}
