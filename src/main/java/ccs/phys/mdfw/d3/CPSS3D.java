/*
 * A simulation system whose constructor only accepts a three-dimensional system cell.
 */
package ccs.phys.mdfw.d3;

import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.SystemProcessor;

/**
Simulation system for 3D.
*/
public class CPSS3D extends CPSimulationSystem {
	public CPSS3D(SystemCell3D cell, SystemProcessor processor,double stepTime) {
		super(cell,processor,stepTime);
	}
}
