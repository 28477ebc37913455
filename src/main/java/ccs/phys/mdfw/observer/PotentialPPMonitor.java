/*
 * Reports the potential energy per particle by dividing a PotentialMonitor's current value by the
 * particle count. The potential monitor is either passed in or fetched from UMD in prepare, and in
 * both cases it is released in finish.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.UMD;

public class PotentialPPMonitor extends AbstractMonitor implements ArbitraryEnergyMonitor{

    private PotentialMonitor potentialMonitor;

    public PotentialPPMonitor(){
        this( null );
    }

    public PotentialPPMonitor( String filename ){
        this( null, filename );
    }

    public PotentialPPMonitor( PotentialMonitor pm, String filename ){
        super( "Potential (1 particle)", filename );
        this.potentialMonitor = pm;
    }

    public void prepare( SimulationSystem sys ){
        super.prepare( sys );
        // With no monitor supplied, one is obtained from UMD at this observer's interval; a
        // supplied one gets an extra reference instead, so the release in finish balances either
        // path.
        if( potentialMonitor == null )
            potentialMonitor = (PotentialMonitor)UMD.getObserver( sys, "ccs.phys.mdfw.observer.PotentialMonitor", getObservationInterval() );
        else
            potentialMonitor.incrementReference(); // released at finish
    }
    
    public void finish( SimulationSystem sys ){
        super.finish( sys );
        UMD.releaseObserver( sys, potentialMonitor );
    }

    public double calculateValue( SimulationSystem sys ){
        // Reads the potential monitor's last value rather than recomputing it, so that monitor's
        // result is what gets divided.
        return potentialMonitor.getCurrentValue() / sys.getSystemCell().getParticleNumber();
    }

    public double getEnergy(){
        return getCurrentValue();
    }

}
