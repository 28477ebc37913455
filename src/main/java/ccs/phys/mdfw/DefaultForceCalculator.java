/*
 * Accumulates per-particle forces, per-particle potentials and the total potential by passing
 * every pair the cell supplies through one pair-potential evaluation. The results are cached until
 * nextStep() or init() clears the fresh flag, so callers must call nextStep() after moving
 * particles. Each pair feeds both the force and the energy through getForce followed by
 * getLastPotential. The potential of a single particle is recomputed from that particle's own
 * pairs unless the cache is on and fresh.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Sums a pair potential over the pairs of the cell's pair collection.
 * Forces and potentials are computed together, lazily, once per step.
 */
public class DefaultForceCalculator implements OptimizedForceCalculator {
    private SystemCell cell;
    private PairPotential potential;
    private MathVector[] forces;
    private double[] potentials;
    private double totalPotential;
    private double particlePotential;
    private boolean fresh = false;
    private boolean potentialCache = false;
    private MathVector work;

    public DefaultForceCalculator(SystemCell cell, PairPotential potential) {
        this.potential = potential;
        init(cell);
    }

    public PairPotential getPairPotential() {
        return potential;
    }

    public void init(SystemCell cell) {
        this.cell = cell;
        int num = cell.getParticleNumber();
        // The arrays are reallocated only when the particle count changes; otherwise the old force
        // vectors are kept, and calculate() zeroes them anyway.
        if (forces == null || forces.length != num) {
            forces = new MathVector[num];
            potentials = new double[num];
            for (int i = 0; i < num; i++)
                forces[i] = UMD.createVector(cell.getDimension());
        }
        work = UMD.createVector(cell.getDimension());
        fresh = false;
    }

    public void nextStep() {
        fresh = false;
    }

    private void calculate() {
        for (int i = 0; i < forces.length; i++) {
            forces[i].zero();
            potentials[i] = 0;
        }
        totalPotential = 0;
        cell.iteratePair(pairIterator);
        fresh = true;
    }

    /**
     * Adds the pair force to p1 and subtracts it from p2, keeping forces equal and opposite. Each
     * pair's energy is credited in full to both particles, so the potentials array sums to twice
     * totalPotential.
     */
    private PairParticleIterator pairIterator = new PairParticleIterator() {
        public void interact(Particle p1, Particle p2, MathVector offset) {
            // The pair energy is read right after getForce; in LJPotential, getForce is where that
            // value is set.
            potential.getForce(p1, p2, offset, work);
            forces[p1.getParticleIndex()].adds(work);
            forces[p2.getParticleIndex()].subs(work);
            double u = potential.getLastPotential();
            totalPotential += u;
            potentials[p1.getParticleIndex()] += u;
            potentials[p2.getParticleIndex()] += u;
        }
    };

    private PairParticleIterator particleIterator = new PairParticleIterator() {
        public void interact(Particle p1, Particle p2, MathVector offset) {
            particlePotential += potential.getPotential(p1, p2, offset);
        }
    };

    public void getForceForParticle(int particleIndex, MathVector resultForce) {
        if (!fresh) calculate();
        resultForce.substitute(forces[particleIndex]);
    }

    public double getPotentialForParticle(int particleIndex) {
        // The cached value is used only when the cache is enabled and calculate() has run since
        // the last nextStep(). Otherwise the particle's pairs are iterated against the current
        // positions, which is what Metropolis trial moves need between steps.
        if (potentialCache && fresh) return potentials[particleIndex];
        particlePotential = 0;
        cell.getPairParticleCollection().iterate(
            cell.getParticles()[particleIndex], particleIterator);
        return particlePotential;
    }

    public double getTotalPotential() {
        if (!fresh) calculate();
        return totalPotential;
    }

    public ForceCalculator getCopy(SystemCell copyParent) {
        // The copy gets a copied potential and new arrays sized for copyParent's particles.
        return new DefaultForceCalculator(copyParent, potential.getCopy());
    }

    public void setPotentialCache(boolean b) {
        potentialCache = b;
    }

    public boolean getPotentialCache() {
        return potentialCache;
    }

    public String getInfo() {
        return UMD.dumpObjectName(this) + potential.getInfo();
    }
}
