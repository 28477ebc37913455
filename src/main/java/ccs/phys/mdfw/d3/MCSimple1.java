/*
 * Runs a Metropolis Monte Carlo demo on a 3D system from SCSimple1. main swaps the system's
 * processor for an MCMetropolisProcessor that reuses the old force calculator at the same
 * temperature; observer attaches a benchmark, a 3D projector and potential monitors, and shows the
 * monitors in a MonitorFrame.
 */
package ccs.phys.mdfw.d3;

import ccs.comp.d3.ColorRenderer;
import ccs.comp.ngraph.PlotContext2D;
import ccs.math.RealRange;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.MCMetropolisProcessor;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.SystemProcessor;
import ccs.phys.mdfw.observer.MonitorFrame;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.PotentialPPMonitor;
import ccs.phys.mdfw.observer.Projector3D;
import ccs.phys.mdfw.observer.SimulationBenchMark;

/**
Simple Metropolis Monte Carlo using the system built by SCSimple1.
*/
public class MCSimple1 {
	public static void main(String[] args) {
		double h = 1.0;
		double density = 0.8;
		
		int unitNum = 4;
		double subcellSize = -3.4;
		
		double temperature = 1.35;
		CPSS3D md = SCSimple1.getMD(h,temperature,density,unitNum,subcellSize);
		SystemProcessor oldProcessor = md.getProcessor();
		
		// Reuses the old force calculator, so the Monte Carlo moves see the same interaction.
		MCMetropolisProcessor integrator = new MCMetropolisProcessor(
			oldProcessor.getForceCalculator(), temperature);
		
		integrator.setDeltaSize(0.8);
		md.setProcessor(integrator);

		observer(md,integrator.getForceCalculator(),temperature);
		System.out.println(md.getInfo());
		md.start();
		
	}
	
	static void observer(CPSS3D md,
	ForceCalculator potential,double temp) {
		
		SystemObserver bench = new SimulationBenchMark();
		bench.setObservationInterval(500);
		md.addObserver(bench);
		Projector3D ob2 = new Projector3D(500,500);
		ob2.setObservationInterval(10);
		ob2.setSteadyRenderer(new ColorRenderer(null));
		md.addObserver(ob2);
		// The monitor is built on the calculator passed in, which is the one the Metropolis
		// processor uses.
		PotentialMonitor pm =new PotentialMonitor(potential,null);
		pm.setObservationInterval(10);
		md.addObserver(pm);

		PotentialPPMonitor ppm =new PotentialPPMonitor();
		ppm.setObservationInterval(10);
		md.addObserver(ppm);
		
		MonitorFrame monitor = new MonitorFrame(md);
		monitor.addMonitor(pm.getPlotContext(),"Potential");
		PlotContext2D pc = monitor.addMonitor(ppm.getPlotContext(),"P Potential");
		// The per-particle potential plot gets a fixed active range in place of auto scaling.
		pc.setAutoScale(1,false);
        pc.setActiveRange(new RealRange(0,-8,0,8));
	}
	
}
