/*
 * Builds a 2d vector function from two scalar functions, one per coordinate, both evaluated on the
 * same argument.
 */
package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.Vector2D;
import ccs.math.VectorFunctionClass;

class EasyFunction extends VectorFunctionClass {
	ScalarFunction fx, fy;

	EasyFunction( ScalarFunction xx, ScalarFunction yy ) {
		super( 2, 1 );
		// A null coordinate function is replaced by the constant 0.
		if ( xx == null )
			fx = new FixSFunction( 0 );
		else
			fx = xx;
		if ( yy == null )
			fy = new FixSFunction( 0 );
		else
			fy = yy;
	}

	public MathVector f( MathVector arg ) {
		return new Vector2D( fx.f( arg ), fy.f( arg ) );
	}

}
