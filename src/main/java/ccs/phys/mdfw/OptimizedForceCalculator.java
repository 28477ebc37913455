/*
 * A force calculator whose potential cache can be switched on, switched off and queried.
 */
package ccs.phys.mdfw;

public interface OptimizedForceCalculator extends ForceCalculator {
    public void setPotentialCache(boolean b);
    public boolean getPotentialCache();
}
