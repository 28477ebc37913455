/*
 * Pairwise interaction contract like PairForce, but it reports a potential correction and a virial
 * correction in place of a single cutoff correction, and getForce writes into a vector the caller
 * supplies.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

public interface PairPotential {
    public abstract void getForce(Particle sp1, Particle sp2, MathVector offset, MathVector result);
    public abstract double getLastPotential();
    public abstract double getPotential(Particle sp1, Particle sp2, MathVector offset);
    public abstract double getCutoffLength();
    public abstract double getPotentialCorrection();
    public abstract double getVirialCorrection();
    public abstract PairPotential getCopy();
    public abstract String getInfo();
}
