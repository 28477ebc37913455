/*
 * Acts as a velocity-rescaling thermostat driven by a TemperatureMonitor from UMD. Each observe
 * adds the current temperature to a running sum. After every averageTime observations, it scales
 * all particle velocities toward the target temperature and then resets the sum. After
 * observeLimit scalings it goes inactive, though finish still releases the monitor.
 */
package ccs.phys.mdfw.observer;

import ccs.math.HPSummation;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.UMD;

public class TemperatureScaler extends SystemObserver{

    private TemperatureMonitor tmonitor;
    /**
     * Weight between 0 and 1 given to the full correction toward the target.
     */
    private double scalingFactor;
    private int averageTime;
    /**
     * Number of scalings after which the scaler stops; zero or below means it never stops.
     */
    private int observeLimit;
    private int scalingTime;
    private double targetTemperature;

    private int stepCounter = 0;
    private HPSummation currentTemp = new HPSummation();
    
    private boolean active = true;
    
    public TemperatureScaler( double targetTemperature, double scalingFactor, int averageTime, int observeLimit ){
        this.targetTemperature = targetTemperature;
        this.scalingFactor = scalingFactor;
        this.averageTime = averageTime;
        this.observeLimit = observeLimit;
        this.scalingTime = 0;        
    }

    public void prepare( SimulationSystem sys ){
        tmonitor = (TemperatureMonitor)UMD.getObserver( sys, "ccs.phys.mdfw.observer.TemperatureMonitor", getObservationInterval() );
    }
    
    public void observe( SimulationSystem sys ){
        if( !active ) return;
        
        // The temperature is computed on this call from the system, not read from the monitor's
        // stored value.
        currentTemp.add( tmonitor.calculateValue( sys ) );
        stepCounter++;
        
        if( stepCounter >= averageTime ){

            scaleTemperature( sys );

            currentTemp.reset();
            stepCounter = 0;
            scalingTime++;
            // With observeLimit at zero or below, the printed rest time goes negative.
            System.out.println( "Temp. Scaler, rest time (" + (observeLimit-scalingTime) + ")" );
            if( observeLimit>0 && scalingTime>=observeLimit ){
                active = false;
                System.out.println( "Temp. Scaler removed." );
            }
        }
    }

    public void finish( SimulationSystem sys ){
        UMD.releaseObserver( sys, tmonitor );
    }
 
    private void scaleTemperature( SimulationSystem sys ){
        
        SystemCell cell = sys.getSystemCell();
        Particle[] particles = cell.getParticles();

        // The mean temperature over the window is the sum divided by averageTime, which is the
        // number of values added since the last reset.
        double curTemp = currentTemp.get() / averageTime;
        double delta = Math.sqrt( targetTemperature / curTemp ) * scalingFactor;
        // A blend of no change and the full correction: target 1.0, mean 4.0 and weight 0.5 give
        // delta 0.5 × 0.5 = 0.25 and factor 0.5 + 0.25 = 0.75.
        double factor = 1 * ( 1 - scalingFactor ) + delta;
        for(int i=0; i<particles.length; i++){
            particles[i].getVel().mults( factor );
        }
        System.out.println( "Current Temp. : " + curTemp + "   Target Temp." + targetTemperature );
        System.out.println( "Temp. Scaled : " + factor );
        System.out.println( "    step : " + getStepCount() + "  MD time : " + sys.getCurrentTime() );
        
    }

}
