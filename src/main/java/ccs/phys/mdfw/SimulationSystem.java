package ccs.phys.mdfw;

import ccs.util.TreeStructure;

/**
 * Root interface of a simulator.
 */
public interface SimulationSystem extends TreeStructure {
    /**
     * gets current time of this system.
     */
    public double getCurrentTime();
    /**
     * gets system cell of this system.
     */
    public SystemCell getSystemCell();
    /**
     * adds an observer to this system.
     */
    public void addObserver(SystemObserver observer);
    /**
     * adds an observer to this system order of 'first'.
     * So it gets called before other observers.
     */
    public void addObserverFirst(SystemObserver observer);
    /**
     * removes an observer from this system.
     */
    public void removeObserver(SystemObserver observer);
    /**
     * @return all attached observers
     */
    public SystemObserver[] getObservers();
    /**
     * tests this system is stoped or not.
     */
    public boolean isStoped();
    /**
     * Starts and runs simulation until stoped.
     */
    public void start();
    /**
     * runs one step of simulation.
     */
    public void step();
    /**
     * interrupts and stops simulation.
     */
    public void stop();
    /**
     * finishes this system.
     */
    public void finish();
    /**
     * called on error.
     */
    public boolean onError(Throwable t);
}
