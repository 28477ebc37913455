/*
 * Holds a target temperature by rescaling all velocities after each step. init takes a kinetic
 * energy monitor, generateEnsemble_post uses its value for one common scale factor, and exit
 * releases the monitor.
 */
package ccs.phys.mdfw.controller;

import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.MDProcessor;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.UMD;
import ccs.phys.mdfw.observer.KineticEnergyMonitor;

/**
velocity scaling ensemble.
*/
public class NVTScalingEnsemble implements
TemperatureController,EnsembleController {
	private KineticEnergyMonitor kmonitor;
    private boolean removeMonitor;
    private double targetTemperature;
    
    public NVTScalingEnsemble(double temp) {
    	this.targetTemperature = temp;
    }
    
    public void init(CPSimulationSystem sys){
    	if (sys.getProcessor() instanceof MDProcessor) {
	     	kmonitor = (KineticEnergyMonitor)UMD.getObserver(sys,
	     		"ccs.phys.mdfw.observer.KineticEnergyMonitor",1);
        } else {
     	   throw new RuntimeException("The processor should be a subclass of MDProcessor : "
     	   			+sys.getClass().getName());
        }
    }
    
    public void exit(CPSimulationSystem sys){
    	UMD.releaseObserver(sys,kmonitor);
    }
    
    public void setTemperature(double t){
        this.targetTemperature = t;
    }
    
    public double getTemperature(){
        return targetTemperature;
    }
     
     public void generateEnsemble_pre(CPSimulationSystem sys){
	}
	
	public void generateEnsemble_post(CPSimulationSystem sys){
        SystemCell cell = sys.getSystemCell();
        Particle[] particles = cell.getParticles();
        // The factor is sqrt(d*(N-1)*T0/(2K)), for example d=3, N=108, T0=1, K=200 give
        // sqrt(0.8025), about 0.896; zero kinetic energy divides by zero.
        double factor = Math.sqrt(cell.getDimension()*(particles.length-1)*
            targetTemperature/2/kmonitor.getCurrentValue());
        
        // Every velocity gets the same factor, so the kinetic energy scales by its square.
        for (int i=0;i<particles.length;i++) {
			particles[i].getVel().mults(factor);
		}
	}

    public String getInfo() {
    	StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
    	sb.append(UMD.makeInfo("Target Temperature",targetTemperature)); 
    	return sb.toString();
    }

}
