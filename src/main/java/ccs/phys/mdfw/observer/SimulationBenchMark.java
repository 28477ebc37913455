/*
 * Prints the simulation rate in steps per second at each observation, measured since the previous
 * observation or since prepare.
 */
package ccs.phys.mdfw.observer;

import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

public class SimulationBenchMark  extends SystemObserver{

    private long lastTime = 0;
    private long lastCount = 0;
    
    public SimulationBenchMark(){
    }
    
    public void prepare( SimulationSystem sys ){
        lastTime = System.currentTimeMillis();
    }
    
    public void observe( SimulationSystem sys ){
        long time = System.currentTimeMillis() - lastTime;
        // Steps since the last call over elapsed milliseconds, times 1000: 500 steps in 250 ms
        // gives 2000. With zero elapsed ms the division yields Infinity or NaN.
        double stepParSec = (double)(getStepCount()-lastCount)/time*1000;
        lastTime = System.currentTimeMillis();
        lastCount = getStepCount();
        System.out.println( "Bench Mark (" + getStepCount() +"): " + stepParSec + " Step/Sec" );
    }
    
    public void finish( SimulationSystem sys ){
    }
    
}
