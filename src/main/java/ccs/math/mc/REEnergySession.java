package ccs.math.mc;

/**
 * A replica whose exchange depends on its energy.
 */
public interface REEnergySession extends RESession {

	public double getEnergy();
}
