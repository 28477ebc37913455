/*
 * Callback that receives two particles and an offset vector for a pair interaction.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

public interface PairParticleIterator {
    public void interact(Particle sp1, Particle sp2, MathVector offset);
}
