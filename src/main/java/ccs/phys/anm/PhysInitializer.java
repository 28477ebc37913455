/*
 * Populates a scene; called when set and again on every reset.
 */
package ccs.phys.anm;

public interface PhysInitializer {
	public void init( PhysSystem sys );
}
