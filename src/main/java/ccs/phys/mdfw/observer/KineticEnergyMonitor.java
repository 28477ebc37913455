/*
 * Reports total kinetic energy: half the sum of mass times squared speed over all particles.
 */
package ccs.phys.mdfw.observer;

import ccs.math.HPSummation;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;

public class KineticEnergyMonitor extends AbstractMonitor {
	private HPSummation calculator = new HPSummation();
	
	public KineticEnergyMonitor() {
		this(null);
	}
	
	public KineticEnergyMonitor(String filename) {
		super("Knrtic Energy", filename);
	}
	
	public double calculateValue(SimulationSystem sys) {
		// The accumulator is reused, so it is reset before each sum. Masses 1 and 2 with squared
		// speeds 4 and 1 give 0.5*(4+2)=3.
		calculator.reset();
		
		Particle[] particles = sys.getSystemCell().getParticles();
		for (int i = 0; i < particles.length; i++) {
			calculator.add(particles[i].getVel().getSquare() * particles[i].getMass());
		}
		
		return calculator.get() * 0.5;
	}
}
