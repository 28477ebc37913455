/*
 * Vector function that returns the point (x, y) whatever the argument; x and y start at 0.
 */
package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.VectorFunctionClass;

class Fixed extends VectorFunctionClass {
	double x = 0, y = 0;

	Fixed() {
		super(2,1);
	}

	public MathVector f( MathVector arg ) {
		return new Vector2D( x, y );
	}

}
