/*
 * Records the s value of a ThermalVariable as a monitored quantity. calculateValue reads it from
 * the variable given at construction and ignores the system passed in; prepare and finish only
 * delegate to the base class.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.controller.ThermalVariable;

public class ThermalVariableMonitor extends AbstractMonitor{

    private ThermalVariable thermalVariable;
    
    public ThermalVariableMonitor( ThermalVariable variable ){
        this( variable, null );
    }

    public ThermalVariableMonitor( ThermalVariable variable, String filename ){
        super( "Thermal Var", filename );
        
        this.thermalVariable = variable;
    }

    public void prepare( SimulationSystem sys ){
        super.prepare( sys );
    }

    public void finish( SimulationSystem sys ){
        super.finish( sys );
    }

    public double calculateValue( SimulationSystem sys ){
        return thermalVariable.getS();
    }

}
