/*
 * Runs a two-dimensional Metropolis Monte Carlo calculation. It takes the system built by
 * SCSimple1.getMD and replaces its processor with a Metropolis processor that reuses the old force
 * calculator at the same temperature. observer adds a projector and a potential monitor, each with
 * interval 1, and plots the potential in a monitor window.
 */
package ccs.phys.mdfw.plane;

import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.MCMetropolisProcessor;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.SystemProcessor;
import ccs.phys.mdfw.observer.MonitorFrame;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.Projector;

/**
 * メトロポリス法によるモンテカルロ計算です．
 **/
public class MCSimple1 extends SCSimple1 {
	/**
	 * メトロポリス法です．
	 **/
	public static void main(String[] args) {
		double h = 0.0025;
		double temp = 1.5;	//tempは最初は大きく！
		double density = 0.7;
		int unitNum = 12;
		double subcellSize = 3.2;
		CPSS2D md = SCSimple1.getMD(h, temp, density, unitNum, subcellSize);
		SystemProcessor oldProcessor = md.getProcessor();
		// Only the update rule changes; the interaction stays the same.
		SystemProcessor integrator = new MCMetropolisProcessor(oldProcessor.getForceCalculator(), temp);
		md.setProcessor(integrator);
		
		observer(md, integrator.getForceCalculator(), temp);

		System.out.println(md.getInfo());
		md.start();
	}
	
	static void observer(CPSS2D md, ForceCalculator potential, double temp) {
		SystemObserver ob = new Projector();
		ob.setObservationInterval(1);
		md.addObserver(ob);
		
		PotentialMonitor pm = new PotentialMonitor(potential, null);
		pm.setObservationInterval(1);
		md.addObserver(pm);
		MonitorFrame monitor = new MonitorFrame(md);
		monitor.addMonitor(pm.getPlotContext(), "Potential");
	}
}
