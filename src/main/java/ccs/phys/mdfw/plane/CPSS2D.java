/*
 * Narrows the constructor of the CP simulation system so that it takes a two-dimensional cell.
 */
package ccs.phys.mdfw.plane;

import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.SystemProcessor;

public class CPSS2D extends CPSimulationSystem {
	public CPSS2D(SystemCell2D sb, SystemProcessor mdi, double stepTime) {
		super(sb, mdi, stepTime);
	}
}
