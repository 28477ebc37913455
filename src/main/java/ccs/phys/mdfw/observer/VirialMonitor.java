/*
 * Reports the virial of pair interactions as a monitored value. calculateValue resets the running
 * sum, lets the system cell pass each pair to virialIterator, and then subtracts the potential's
 * correction scaled by N times density. force and displace are scratch vectors shared by every
 * pair visit and are created in prepare, which must run first.
 */
package ccs.phys.mdfw.observer;

import ccs.math.MathVector;
import ccs.phys.mdfw.PairParticleIterator;
import ccs.phys.mdfw.PairPotential;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.UMD;

/**
 * Virialを観測します．
 */
public class VirialMonitor extends AbstractMonitor {
	private PairPotential pairPotential;
	private MathVector force;
	private MathVector displace;
	private double virial;
	private double virialCorrection = Double.NaN;
	
	public VirialMonitor(PairPotential potential) {
		this(null, potential);
	}
	
	public VirialMonitor(String filename, PairPotential potential) {
		super("Virial", filename);
		this.pairPotential = potential;
	}
	
	public void prepare(SimulationSystem sys) {
		force = UMD.createVector(sys.getSystemCell().getDimension());
		displace = force.getCopy();
		super.prepare(sys);
	}
	
	public void finish(SimulationSystem sys) {
		super.finish(sys);
	}

	public double calculateValue(SimulationSystem sys) {
		virial = 0D;
		SystemCell cell = sys.getSystemCell();
		double N = cell.getParticleNumber();
		
		//密度
		double rho = N / cell.getVolume();

		cell.iteratePair(virialIterator);

		// For example, 100 particles in volume 50 give rho 2, so the correction is multiplied by
		// 200.
		return virial - (pairPotential.getVirialCorrection() * N * rho);
	}

	private PairParticleIterator virialIterator = new PairParticleIterator() {
		public void interact(Particle p1, Particle p2, MathVector offset) {
			pairPotential.getForce(p1, p2, offset, force);

			displace.substitute(p1.getPos());
			// displace becomes p1's position minus p2's position minus the offset, the separation
			// used together with the force returned for that pair.
			displace.subs(p2.getPos()).subs(offset);
			
			// Each pair subtracts the inner product of separation and force from the shared sum.
			virial -= displace.innerProduct(force);
		}
	};
}
