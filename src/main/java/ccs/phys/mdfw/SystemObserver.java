package ccs.phys.mdfw;

/**
 * Watches a simulation system: observe() is called every
 * 'observation interval' steps.
 */
public abstract class SystemObserver {
    private long interval = 1;
    private long stepCount = 0;
    private int referenceNumber = 0;

    public void setObservationInterval(long interval) {
        this.interval = interval;
    }//--setObservationInterval

    public long getObservationInterval() {
        return interval;
    }//--getObservationInterval

    /**
     * @return the number of steps seen before the current one.
     */
    public long getStepCount() {
        return stepCount;
    }//--getStepCount

    /**
     * called by the system once at the start and after every step.
     */
    public final void observeEntry(SimulationSystem sys) {
        if (stepCount % interval == 0) observe(sys);
        stepCount++;
    }//--observeEntry

    public abstract void observe(SimulationSystem sys);

    public void prepare(SimulationSystem sys) {
    }//--prepare

    public void finish(SimulationSystem sys) {
    }//--finish

    /** another holder uses this observer (UMD.getObserver). */
    public void incrementReference() {
        referenceNumber++;
    }//--incrementReference

    /**
     * @return true when no holder is left.
     */
    public boolean decrementReference() {
        referenceNumber--;
        return referenceNumber < 0;
    }//--decrementReference

    public int getReferenceNumber() {
        return referenceNumber;
    }//--getReferenceNumber

    public String getInfo() {
        return UMD.dumpObjectName(this) + "interval:" + interval + "\n";
    }//--getInfo
}//--SystemObserver
