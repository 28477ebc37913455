/*
 * Reports total energy as the sum of the current values from a kinetic-energy monitor and a
 * potential monitor. Both monitors are fetched from UMD in prepare at this observer's interval and
 * released in finish. The two getters expose them so their values can be read separately.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.UMD;

public class TotalEnergyMonitor extends AbstractMonitor{

    private KineticEnergyMonitor kineticMonitor;
    private PotentialMonitor potentialMonitor;

    
    public TotalEnergyMonitor(){
        this( null );
    }
    
    public TotalEnergyMonitor( String filename ){
        super( "TotalEnergy", filename );        
    }

    public void prepare( SimulationSystem sys ){
        super.prepare( sys );
        // Both monitors run at this observer's interval, so their latest values come from the same
        // observation steps as this one.
        kineticMonitor = (KineticEnergyMonitor)UMD.getObserver( sys, "ccs.phys.mdfw.observer.KineticEnergyMonitor", getObservationInterval() );
        potentialMonitor = (PotentialMonitor)UMD.getObserver( sys, "ccs.phys.mdfw.observer.PotentialMonitor", getObservationInterval() );
    }
    
    public void finish( SimulationSystem sys ){
        super.finish( sys );
        UMD.releaseObserver( sys, kineticMonitor );
        UMD.releaseObserver( sys, potentialMonitor );
    }

    public AbstractMonitor getTemperatureMonitor(){
        // Despite the method's name, this returns the kinetic-energy monitor.
        return kineticMonitor;
    }

    public AbstractMonitor getPotentialMonitor(){
        return potentialMonitor;
    }
    
    public double calculateValue( SimulationSystem sys ){
        // Sums the values the two monitors last stored instead of recomputing either energy.
        return kineticMonitor.getCurrentValue() + potentialMonitor.getCurrentValue();
    }

}
