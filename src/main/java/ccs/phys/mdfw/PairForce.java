/*
 * Contract for a pairwise interaction that writes a force into a caller-supplied vector, reports
 * potentials and a cutoff length, and can copy itself.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

public interface PairForce {
    public abstract void getForce(Particle sp1, Particle sp2, MathVector offset, MathVector result);
    public abstract double getLastPotential();
    public abstract double getPotential(Particle sp1, Particle sp2, MathVector offset);
    public abstract double getCutoffLength();
    public abstract double getCutoffCorrection();
    public abstract PairForce getCopy();
    public abstract String getInfo();
}
