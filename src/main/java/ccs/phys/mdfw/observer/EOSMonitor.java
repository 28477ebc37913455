/*
 * Tracks P*V/(T*N) each step from the latest values of a temperature monitor and a pressure
 * monitor. prepare obtains those monitors through UMD with this monitor's own interval, and finish
 * releases them.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.UMD;

public class EOSMonitor
	extends AbstractMonitor
{
	private TemperatureMonitor temperatureMonitor;
	private PressureMonitor pressureMonitor;
	
	public EOSMonitor() {
		this(null);
	}
	
	public EOSMonitor(String filename) {
		super("EOS", filename);
	}
	
	public void prepare(SimulationSystem sys) {
		temperatureMonitor =
			(TemperatureMonitor) UMD.getObserver(sys,
												 "ccs.phys.mdfw.observer.TemperatureMonitor",
												 getObservationInterval());
		
		pressureMonitor =
			(PressureMonitor) UMD.getObserver(sys,
											  "ccs.phys.mdfw.observer.PressureMonitor",
											  getObservationInterval());
		super.prepare(sys);
	}
		
	public void finish(SimulationSystem sys) {
		super.finish(sys);
		
		UMD.releaseObserver(sys, temperatureMonitor);
		UMD.releaseObserver(sys, pressureMonitor);
	}

	public double calculateValue(SimulationSystem sys) {
		SystemCell cell = sys.getSystemCell();
		// Reads whatever value each monitor last computed; for example, P=2, V=100, T=1 and N=200
		// give 1.
		return pressureMonitor.getCurrentValue() * cell.getVolume()
            / temperatureMonitor.getCurrentValue() / cell.getParticleNumber();
	}
}
