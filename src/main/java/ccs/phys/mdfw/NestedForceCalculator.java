/*
 * Wraps a base ForceCalculator and layers a subclass's own part on top of it: each final entry
 * point calls the base first and then the matching _nested hook, so the subclass sees and adjusts
 * what the base produced. The base must be set, by constructor or setter, before init, force,
 * potential, step, copy or total-potential calls, since these use it without a null check.
 * Potential caching is passed through only when the base is an OptimizedForceCalculator.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

public abstract class NestedForceCalculator implements OptimizedForceCalculator {

    private ForceCalculator baseForceCalculator;

    protected NestedForceCalculator() {
        this(null);
    }

    protected NestedForceCalculator(ForceCalculator fc) {
        baseForceCalculator = fc;
    }

    public final void setNestedForceCalculator(ForceCalculator fc) {
        this.baseForceCalculator = fc;
    }

    public ForceCalculator getNestedForceCalculator() {
        return baseForceCalculator;
    }

    public final double getPotentialForParticle(int particleIndex) {
        // The base's potential for this particle is handed to the hook, whose return value is the
        // final result.
        return getPotentialForParticle_nested(particleIndex, baseForceCalculator.getPotentialForParticle(particleIndex));
    }

    public final void nextStep() {
        baseForceCalculator.nextStep();
        nextStep_nested();
    }

    protected void nextStep_nested() {}

    protected abstract double getPotentialForParticle_nested(int particleIndex, double potential);

    public final ForceCalculator getCopy(SystemCell copyParent) {
        System.out.println("NestedForceCalculator.copy:"+getClass().getName());
        // The base is copied for the new cell first and then wrapped by the subclass, so a chain
        // of wrappers is rebuilt around copied parts; the class name is also printed to standard
        // output.
        return getCopy_nested(copyParent, baseForceCalculator.getCopy(copyParent));
    }

    /** a copy of this wrapper for the copied cell, around the copied base. */
    protected abstract ForceCalculator getCopy_nested(SystemCell copyParent, ForceCalculator baseCopy);

    public void setPotentialCache(boolean b) {
        // A base without caching support silently ignores the request.
        if (baseForceCalculator instanceof OptimizedForceCalculator) {
            ((OptimizedForceCalculator)baseForceCalculator).setPotentialCache(b);
        }
    }

    public boolean getPotentialCache() {
        if (baseForceCalculator instanceof OptimizedForceCalculator) {
            return ((OptimizedForceCalculator)baseForceCalculator).getPotentialCache();
        }
        return false;
    }

    /**
     * Only the base's total is returned; the nested part is not added here.
     */
    public double getTotalPotential() {
        return baseForceCalculator.getTotalPotential();
    }

    public final void init(SystemCell cell) {
        baseForceCalculator.init(cell);
        init_nested(cell);
    }

    protected abstract void init_nested(SystemCell cell);

    public final void getForceForParticle(int particleIndex, MathVector resultForce) {
        baseForceCalculator.getForceForParticle(particleIndex, resultForce);
        // When the hook runs, resultForce already holds the base force, which the hook may add to
        // or change.
        getForceForParticle_nested(particleIndex, resultForce);
    }

    protected abstract void getForceForParticle_nested(int particleIndex, MathVector resultForce);

    public abstract String getInfo();
}
