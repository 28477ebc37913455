package ccs.phys.mdfw;

import ccs.util.ComparableClass;

/**
 * An event of the hard sphere system, ordered by the time until it occurs.
 */
public abstract class MDEvent extends ComparableClass {
    private double time;
    private int type;

    /**
     * @param type 1 move, 2 collision, 3 refresh, 4 dummy
     */
    protected MDEvent(double time, int type) {
        this.time = time;
        this.type = type;
    }//--MDEvent

    public double getTime() {
        return time;
    }//--getTime

    public void setTime(double t) {
        time = t;
    }//--setTime

    public void sub(double dt) {
        time -= dt;
    }//--sub

    public int getType() {
        return type;
    }//--getType

    public double getValue() {
        return time;
    }//--getValue

    public abstract boolean about(Particle p);

    public abstract boolean related(MDEvent e);
}//--MDEvent
