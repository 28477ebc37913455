/*
 * Records and plots the conserved quantity reported by a ConservationEnsemble, titled with the
 * name the ensemble gives for it. Built without a filename, it only plots.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.controller.ConservationEnsemble;

public class ConservationEnsembleMonitor extends AbstractMonitor {
	private ConservationEnsemble ensemble;
	
	public ConservationEnsembleMonitor(ConservationEnsemble e) {
		this(e, null);
	}
	public ConservationEnsembleMonitor(ConservationEnsemble e, String filename) {
		super(e.getConservationValueName(), filename);
		ensemble = e;
	}
	
	public void prepare(SimulationSystem sys) {
		super.prepare(sys);
	}
	
	public void finish(SimulationSystem sys) {
		super.finish(sys);
	}

	public double calculateValue(SimulationSystem sys) {
		return ensemble.getConservationValue();
	}
}
