/*
 * Derives temperature from kinetic energy, borrowing a KineticEnergyMonitor from the system
 * registry at this monitor's interval in prepare and releasing it in finish.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.UMD;

public class TemperatureMonitor extends AbstractMonitor{

    private KineticEnergyMonitor kmonitor;
    
    public TemperatureMonitor(){
        this( null );
    }

    public TemperatureMonitor( String filename ){
        super( "Temperature", filename );
    }

    public void prepare( SimulationSystem sys ){
        super.prepare( sys );
        kmonitor = (KineticEnergyMonitor)UMD.getObserver( sys, "ccs.phys.mdfw.observer.KineticEnergyMonitor", getObservationInterval() );
    }

    public void finish( SimulationSystem sys ){
        super.finish( sys );
        UMD.releaseObserver( sys, kmonitor );
    }

    public double calculateValue( SimulationSystem sys ){
        // T = 2K/(N d), e.g. K=150, N=100, d=3 gives 1.0. Calls calculateValue on the kinetic
        // monitor, recomputing K for the current state instead of reading its stored value.
        return 2.0 * kmonitor.calculateValue( sys ) / (sys.getSystemCell().getParticleNumber() * sys.getSystemCell().getDimension() );
    }


}
