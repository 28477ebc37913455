package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Calculates forces and potentials of the particles in a system cell.
 */
public interface ForceCalculator {
    public void init(SystemCell cell);

    /** positions have changed: the results are stale. */
    public void nextStep();

    /** overwrites resultForce with the total force on the particle. */
    public void getForceForParticle(int particleIndex, MathVector resultForce);

    public double getPotentialForParticle(int particleIndex);

    public double getTotalPotential();

    public ForceCalculator getCopy(SystemCell copyParent);

    public String getInfo();
}
