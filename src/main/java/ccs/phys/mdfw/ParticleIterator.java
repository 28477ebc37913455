/*
 * Callback that is called with one particle at a time while particles are visited.
 */
package ccs.phys.mdfw;

public interface ParticleIterator {
    public void iterate(Particle sp);
}
