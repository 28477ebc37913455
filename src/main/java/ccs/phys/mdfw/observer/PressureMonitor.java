/*
 * Computes pressure from a temperature monitor and a virial monitor borrowed from the system's
 * observer registry. prepare obtains both, finish releases them, and calculateValue combines their
 * current values with the cell's size.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.UMD;

public class PressureMonitor extends AbstractMonitor{

    private TemperatureMonitor temperatureMonitor;
    private VirialMonitor virialMonitor;

    public PressureMonitor(){
        this( null );
    }
    
    public PressureMonitor( String filename ){
        super( "Pressure", filename );
    }

    public void prepare( SimulationSystem sys ){
        // Both helpers are requested with this monitor's own interval; calculateValue dereferences
        // them, so prepare must run before any call to it.
        temperatureMonitor = (TemperatureMonitor)UMD.getObserver( sys, "ccs.phys.mdfw.observer.TemperatureMonitor", getObservationInterval() );
        virialMonitor = (VirialMonitor)UMD.getObserver( sys, "ccs.phys.mdfw.observer.VirialMonitor", getObservationInterval() );
        super.prepare( sys );
    }

    public void finish( SimulationSystem sys ){
        UMD.releaseObserver( sys, temperatureMonitor );
        UMD.releaseObserver( sys, virialMonitor );
        super.finish( sys );
    }

    public double calculateValue( SimulationSystem sys ){
        double virial = virialMonitor.getCurrentValue();
        double T = temperatureMonitor.getCurrentValue();
        
        SystemCell cell = sys.getSystemCell();
        int dim = cell.getDimension();
        double V = cell.getVolume();
        double N = cell.getParticleNumber();
        
        // Virial form P = (N T - W/d) / V, e.g. N=100, T=1.0, W=60, d=3, V=200 gives (100 - 20) /
        // 200 = 0.4.
        return ( N*T - virial/dim ) / V;
    }

}
