/*
 * Two-dimensional particle; getCopy builds a new Particle2D from getCopy of the position and
 * velocity, keeping diameter and mass.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.phys.mdfw.Particle;

/**
 * 二次元用粒子です．
 **/
public class Particle2D extends Particle {
	public Particle2D(MathVector p, MathVector v, double d, double m) {
		super(p, v, d, m);
	}
	
	public Particle getCopy() {
		return new Particle2D(getPos().getCopy(), getVel().getCopy(), getDiameter(), getMass());
	}
}
