/*
 * Wraps a base force calculator and adds a Nose-Hoover friction term to each particle's force,
 * reading the friction rate from the ensemble's DS value at call time, while potentials pass
 * through unchanged. Copies share the same ensemble object but get their own cell and work vector.
 */
package ccs.phys.mdfw.controller;

import ccs.math.MathVector;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.NestedForceCalculator;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.UMD;

/**
Nose-Hoover Force Calculator wrapper class.
*/
public class NVTNoseHooverForceCalculator extends NestedForceCalculator {
    private NVTNoseHooverEnsemble noseEnsemble;
    private SystemCell systemCell;
    /**
     * Work vector reused on every force call, so the particle's own velocity object is never
     * scaled.
     */
    private MathVector velocity;
    
    /**
    @param systemCell system cell
    @param nose EnsembleController
    @param base force calculator
    */
    public NVTNoseHooverForceCalculator(SystemCell systemCell, NVTNoseHooverEnsemble nose,
           ForceCalculator base) {
        super(base);
        this.systemCell = systemCell;
        this.noseEnsemble = nose;
        this.velocity = UMD.createVector(systemCell.getDimension());
    }

    public void getForceForParticle_nested(int particleIndex,MathVector result) {
		Particle p = systemCell.getParticles()[particleIndex];
		velocity.substitute(p.getVel());
		// Subtracts DS times mass times velocity: with DS 0.5, mass 2 and velocity (1,0,0), the
		// force drops by (1,0,0).
		result.subs(velocity.mults(noseEnsemble.getDS()*p.getMass()));
	}

	public void init_nested(SystemCell systemCell) {
		this.systemCell = systemCell;
	}

	public ForceCalculator getCopy_nested(SystemCell copyParent, ForceCalculator baseCopy) {
		return new NVTNoseHooverForceCalculator(copyParent, noseEnsemble, baseCopy);
	}

	public double getPotentialForParticle_nested(
		int particleIndex,double potential) {
		// the potential energy is left unchanged
		return potential;
	}
	
	public String getInfo() {
		StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
		sb.append(getNestedForceCalculator().getInfo());
		return sb.toString();
	}
}
