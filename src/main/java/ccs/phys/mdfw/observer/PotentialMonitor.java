/*
 * Reports the total potential held by a given force calculator as a monitored value.
 * calculateValue ignores the system passed in and only reads the calculator, so the number is
 * whatever that calculator last computed.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.SimulationSystem;

public class PotentialMonitor extends AbstractMonitor implements ArbitraryEnergyMonitor{
    
    private ForceCalculator forceCalculator;
            
    public PotentialMonitor( ForceCalculator forceCalculator ){
        this( forceCalculator, null );
    }
    
    public PotentialMonitor( ForceCalculator forceCalculator, String filename ){
        super( "Total Potential", filename );
        
        this.forceCalculator = forceCalculator;
    }
    
    
    public void prepare( SimulationSystem sys ){
        super.prepare( sys );
    }
    
    public double calculateValue( SimulationSystem sys ){
        return forceCalculator.getTotalPotential();
    }

    public ForceCalculator getForceCalculator(){
        return forceCalculator;
    }
    
    /**
     * Returns the monitor's current value rather than asking the calculator again, so it can
     * differ from a fresh getTotalPotential call.
     */
    public double getEnergy(){
        return getCurrentValue();
    }

}
