/*
 * Checks how a simulation system calls its observers: the observation interval and step counter,
 * and the reference counting of observers shared through UMD.getObserver and UMD.releaseObserver.
 * A minimal system whose step always returns 1 is enough, since only the observer bookkeeping is
 * tested.
 */
package ccs.phys.mdfw;

import static org.junit.Assert.*;

import ccs.phys.mdfw.plane.SystemCell2D;

import java.util.Vector;

import org.junit.Test;

public class SystemObserverTest {

    public static class Counter extends SystemObserver {
        /**
         * The step count seen at each observe call, stored as a string.
         */
        Vector seen = new Vector();
        int finished;

        public void observe(SimulationSystem sys) {
            seen.addElement("" + getStepCount());
        }

        public void finish(SimulationSystem sys) {
            finished++;
        }
    }

    static AbstractSimulationSystem system() {
        return new AbstractSimulationSystem(SystemCell2D.getSystemCell(4, 1)) {
            // Every step returns 1; only the observer calls matter here.
            protected double stepSystem() {
                return 1;
            }
        };
    }

    @Test
    public void everyIntervalthStep() {
        AbstractSimulationSystem sys = system();
        Counter c = new Counter();
        c.setObservationInterval(3);
        sys.addObserver(c);
        for (int i = 0; i < 10; i++) sys.step();
        // Interval 3 over 10 steps: observe runs at counts 0, 3, 6 and 9.
        assertEquals("[0, 3, 6, 9]", c.seen.toString());
        assertEquals(11, c.getStepCount());
    }

    /** UMD.getObserver shares one observer; it goes when its last holder releases it. */
    @Test
    public void sharedObserversAreReleasedByTheLastHolder() {
        String name = Counter.class.getName();
        AbstractSimulationSystem sys = system();
        Counter user = new Counter();
        user.setObservationInterval(3);
        sys.addObserver(user);
        // Asking for a class already added returns that same observer, and its interval becomes 1.
        assertSame(user, UMD.getObserver(sys, name, 4));
        assertEquals(1, user.getObservationInterval());
        UMD.releaseObserver(sys, user);
        assertEquals(1, sys.getObservers().length); // the user's own stays

        sys = system();
        Counter made = (Counter) UMD.getObserver(sys, name, 6);
        assertSame(made, UMD.getObserver(sys, name, 4));
        // Requests for 6 and then 4 leave the shared observer at interval 2.
        assertEquals(2, made.getObservationInterval());
        sys.removeObserver(made); // refused: still held
        assertEquals(1, sys.getObservers().length);
        UMD.releaseObserver(sys, made);
        assertEquals(1, sys.getObservers().length);
        assertEquals(0, made.finished);
        // The second release drops the last hold: the observer is removed and finish runs once.
        UMD.releaseObserver(sys, made);
        assertEquals(0, sys.getObservers().length);
        assertEquals(1, made.finished);
    }
}
