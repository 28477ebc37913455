/*
 * An observer whose observe step performs no action.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

public class EnsambleChanger extends SystemObserver {
	public void observe(SimulationSystem sys) {
	}
}
