/*
 * Scalar function that ignores its argument and returns the constant given at construction.
 */
package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.ScalarFunctionClass;

class FixSFunction extends ScalarFunctionClass {
	double p = 0;

	FixSFunction( double p ) {
		super(1);
		this.p = p;
	}

	public double f( MathVector arg ) { return p; }

}
