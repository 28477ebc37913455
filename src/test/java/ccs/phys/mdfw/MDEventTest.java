package ccs.phys.mdfw;

import static org.junit.Assert.*;

import ccs.math.Vector2D;
import ccs.phys.mdfw.plane.Particle2D;
import ccs.util.BTree;

import org.junit.Test;

public class MDEventTest {
    /**
     * Two resting disks; only their identity matters to the events.
     */
    private Particle a = new Particle2D(new Vector2D(), new Vector2D(), 1, 1);
    private Particle b = new Particle2D(new Vector2D(), new Vector2D(), 1, 1);

    /** as in MDHS: take the first event, shift the others by its time. */
    @Test
    public void treeHandsOutTheEarliestEvent() {
        Vector2D off = new Vector2D();
        // Two events share the time 0.2 to test ties.
        MDEvent[] evs = { new MDMove(0.7, a), new MDCollision(0.2, a, b, off), new MDRefresh(0.9),
                new MDDummy(0.2), new MDMove(0.5, b), new MDCollision(0.1, b, a, off), new MDMove(0.4, a) };
        double[] sorted = { 0.1, 0.2, 0.2, 0.4, 0.5, 0.7, 0.9 };
        BTree tree = new BTree();
        for (int i = 0; i < evs.length; i++) tree.addElement(evs[i]);
        double now = 0;
        for (int k = 0; k < sorted.length; k++) {
            MDEvent first = (MDEvent) tree.firstElement();
            double dt = first.getTime();
            // Event times stay relative to the current time, so the absolute time is now + dt.
            assertEquals(sorted[k], now + dt, 1e-12);
            tree.removeElement(first);
            // Every event, including those already removed, is shifted by the same dt, which keeps
            // the order within the tree.
            for (int i = 0; i < evs.length; i++) evs[i].sub(dt);
            now += dt;
        }
        assertTrue(tree.isEmpty());
    }

    @Test
    public void managerPoolsAllButTheDummy() {
        MDEventManager m = new MDEventManager();
        Vector2D off = new Vector2D(1, 2);
        MDCollision c = m.getCollisionEvent(0.5, a, b, off);
        off.set(9, 9);
        // The offset was changed after creation and still reads 2, so the event holds its own
        // copy.
        assertEquals(2.0, c.getOffset().v(1), 0); // a copy: proxies share their offsets
        m.storeEvent(c);
        // A stored collision is handed out again, with all its fields overwritten.
        assertSame(c, m.getCollisionEvent(0.3, b, a, off));
        assertEquals(0.3, c.getTime(), 0);
        assertSame(b, c.getParticle1());
        assertEquals(9.0, c.getOffset().v(0), 0);
        assertNotSame(off, c.getOffset());

        MDMove mv = m.getMoveEvent(1, a);
        MDRefresh rf = m.getRefreshEvent(2);
        // A dummy is stored too, but no getter ever returns it.
        m.storeEvent(new MDDummy(3));
        m.storeEvent(mv);
        m.storeEvent(rf);
        assertSame(mv, m.getMoveEvent(4, b));
        assertSame(b, mv.getParticle());
        assertSame(rf, m.getRefreshEvent(5));
        assertEquals(5.0, rf.getTime(), 0);
        // The pool held only one move event, so this one is new.
        assertNotSame(mv, m.getMoveEvent(6, a));
    }

    /**
     * MDHS.addEvent drops a later event related to the top one. Only a second
     * event of the same pair may be dropped: a collision of one of the two
     * with another particle can remove the top event first, and a dropped
     * move event of the other would then be lost (spheres pass through walls of cells).
     */
    @Test
    public void collisionRelatesOnlyToTheSamePair() {
        Particle c = new Particle2D(new Vector2D(), new Vector2D(), 1, 1);
        Vector2D off = new Vector2D();
        MDCollision ab = new MDCollision(1, a, b, off);
        // Related holds whichever order the same pair is given in.
        assertTrue(ab.related(new MDCollision(2, b, a, off)));
        assertFalse(ab.related(new MDCollision(2, a, c, off)));
        assertFalse(ab.related(new MDMove(2, a)));
        assertTrue(new MDMove(1, a).related(ab));
        assertFalse(new MDDummy(1).related(ab));
    }
}
