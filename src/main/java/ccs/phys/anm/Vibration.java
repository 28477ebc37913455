/*
 * Maps a scalar t to the vector (sin(t+p), cos(2t+p)), a Lissajous path shifted by phase p.
 */
package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.VectorFunctionClass;

class Vibration extends VectorFunctionClass {
    double y=0, p=0;
    Vibration() {
	super(2,1);
    }
    public MathVector f(MathVector arg) {
	return new Vector2D(Math.sin(arg.v(0)+p),
			    Math.cos(arg.v(0)*2+p));
    }

}
