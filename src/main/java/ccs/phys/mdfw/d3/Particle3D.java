/*
 * A particle with position, velocity, diameter and mass for three-dimensional cells.
 */
package ccs.phys.mdfw.d3;

import ccs.math.MathVector;
import ccs.phys.mdfw.Particle;

/**
3D Particle.
*/
public class Particle3D extends Particle {
    public Particle3D(MathVector p,MathVector v,double dia,double mass) {
        super(p,v,dia,mass);
    }

	public Particle getCopy() {
		// The copy is built from getCopy of position and velocity, with the same diameter and
		// mass.
		return 
		new Particle3D(getPos().getCopy(),getVel().getCopy(),getDiameter(),getMass());
	}

}
