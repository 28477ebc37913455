/*
 * A system processor that also reports whether it can compute frictional forces.
 */
package ccs.phys.mdfw;

public interface MDProcessor extends SystemProcessor {
    public boolean canCalculateFrictionalForce();
}
