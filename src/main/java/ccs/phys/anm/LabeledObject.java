/*
 * Draws a physics object as a text label, centered horizontally above its screen position, in its
 * own font and color. The font is applied to the graphics before measuring, so the width and
 * height used for placement match what is drawn.
 */
package ccs.phys.anm;

import ccs.math.VectorFunction;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class LabeledObject extends PhysObject2d {

	protected String label;
	protected Font font;


	public LabeledObject( PhysSystem p, VectorFunction fn, String s )
	{
		// Defaults to black, plain SansSerif at 12 points.
		this( p, fn, s, Color.black, new Font("SansSerif", Font.PLAIN, 12) );
	}
	public LabeledObject( PhysSystem p, VectorFunction fn, String s, Color c, Font ft )
	{
		super( p, fn );
		font = ft;
		label = s;
		setColor( c );
	}

	public void setFont( Font a ) { font = a; }
	public Font getFont() { return font; }
	public void setLabel( String a ) { label = a; }
	public String getLabel() { return label; }

	public void draw( Graphics g )
	{
		g.setColor( getColor() );
		g.setFont( font );
		FontMetrics fm = g.getFontMetrics();
		// Half the text width, so the label centers on x; e.g. a 40-pixel-wide label starts 20
		// pixels left of the point.
		int sz = fm.stringWidth( label ) >> 1;
		int ht = fm.getHeight();
		try {
			// The baseline sits one font height above the point, keeping the text clear of it.
			g.drawString( label, get2dPos().x - sz, get2dPos().y - ht );
		} catch ( Exception e ) {
			System.out.println( "bug..?" );
		}
	}

}
