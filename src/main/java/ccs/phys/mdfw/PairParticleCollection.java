/*
 * Walks the particle pairs of a system cell, either every pair or those involving one given
 * particle, through a callback.
 */
package ccs.phys.mdfw;

public interface PairParticleCollection {
    public void init(SystemCell cell);

    public void iterate(PairParticleIterator ppi);

    public void iterate(Particle p, PairParticleIterator ppi);

    public PairParticleCollection getCopy();
}
