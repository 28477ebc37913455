/*
 * Pools spent move, collision and refresh events by type and hands them out again reinitialised,
 * creating a new event only when that pool is empty. A stored event must no longer be referenced
 * elsewhere, because a later get call overwrites its fields.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.util.Vector;

/**
 * Hands out move, collision and refresh events, reusing the stored ones.
 */
public class MDEventManager {
    private Vector moves = new Vector();
    private Vector collisions = new Vector();
    private Vector refreshes = new Vector();

    public MDCollision getCollisionEvent(double t, Particle p1, Particle p2, MathVector offset) {
        MDCollision e = (MDCollision) pop(collisions);
        if (e == null) return new MDCollision(t, p1, p2, offset);
        // reinit copies the offset into the event's own vector, so the caller may reuse its offset
        // vector.
        e.reinit(t, p1, p2, offset);
        return e;
    }//--getCollisionEvent

    public MDMove getMoveEvent(double t, Particle p) {
        MDMove e = (MDMove) pop(moves);
        if (e == null) return new MDMove(t, p);
        e.reinit(t, p);
        return e;
    }//--getMoveEvent

    public MDRefresh getRefreshEvent(double t) {
        MDRefresh e = (MDRefresh) pop(refreshes);
        if (e == null) return new MDRefresh(t);
        e.reinit(t);
        return e;
    }//--getRefreshEvent

    /**
     * Takes the last element, so removal needs no shifting of the Vector.
     */
    private Object pop(Vector pool) {
        int n = pool.size();
        if (n == 0) return null;
        Object o = pool.elementAt(n - 1);
        pool.removeElementAt(n - 1);
        return o;
    }//--pop

    /**
     * keeps e for reuse; dummy events are not kept.
     */
    public void storeEvent(MDEvent e) {
        // Type 4 dummies and any unknown type fall through and are dropped.
        switch (e.getType()) {
            case 1:
                moves.addElement(e);
                break;
            case 2:
                collisions.addElement(e);
                break;
            case 3:
                refreshes.addElement(e);
                break;
        }//--switch
    }//--storeEvent
}//--MDEventManager
