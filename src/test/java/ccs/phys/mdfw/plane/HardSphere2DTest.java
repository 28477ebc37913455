/*
 * Runs the 2D hard-disk programs and applet and checks what event-driven collisions must keep: no
 * overlapping disks, positions inside a rigid box, kinetic energy when collisions are elastic,
 * momentum when they are damped. Two small two-disk cases pin down the collision timing: a pair
 * touching within rounding, and a pair moving in parallel that must never collide. energyMomentum
 * and assertNoOverlap serve every test.
 */
package ccs.phys.mdfw.plane;

import static org.junit.Assert.*;

import ccs.phys.mdfw.BoundaryEventListener;
import ccs.phys.mdfw.Particle;
import ccs.math.Vector2D;
import ccs.phys.mdfw.SystemCell;

import java.applet.AppletStub;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import org.junit.Test;

/** Jobs 3, 4 and 5: the 2D hard-sphere programs. */
public class HardSphere2DTest {

    /** kinetic energy and the momentum components. */
    static double[] energyMomentum(Particle[] ps) {
        // r[0] gets the kinetic energy, r[1] and r[2] the x and y momentum.
        double[] r = new double[3];
        for (int i = 0; i < ps.length; i++) {
            r[0] += 0.5 * ps[i].getMass() * ps[i].getVel().getSquare();
            r[1] += ps[i].getMass() * ps[i].getVel().v(0);
            r[2] += ps[i].getMass() * ps[i].getVel().v(1);
        }
        return r;
    }

    /** fails if two disks overlap (through the periodic boundary if periodic). */
    static void assertNoOverlap(SystemCell cell, boolean periodic) {
        Particle[] ps = cell.getParticles();
        for (int i = 0; i < ps.length; i++) {
            for (int j = i + 1; j < ps.length; j++) {
                // A periodic cell is measured at the nearest image, a rigid box by the plain
                // distance.
                double d = periodic ? cell.getNearestLength(ps[i].getPos(), ps[j].getPos())
                        : ps[i].getPos().getCopy().subs(ps[j].getPos()).getLength();
                assertTrue("overlap " + i + "," + j + ": " + d, d > 1 - 1e-9);
            }
        }
    }

    @Test
    public void hsSimple1RigidBox() {
        MDHS2D md = HSSimple1.getMD(0.4, 12, 2.2);
        SystemCell cell = md.getSystemCell();
        // A one-element array lets the listener update the count.
        final int[] walls = new int[1];
        ((RigidCell2D) cell).addBoundaryEventListener(new BoundaryEventListener() {
            public void boundaryEvent(Particle p, int dim) {
                walls[0]++;
            }
        });
        Particle[] ps = cell.getParticles();
        assertEquals(167, ps.length);
        double size = cell.getSize().v(0);
        double k0 = energyMomentum(ps)[0];
        for (int s = 1; s <= 3000; s++) {
            md.step();
            // The quadratic overlap check runs only every 300th step, 10 times in all.
            if (s % 300 != 0) continue;
            assertNoOverlap(cell, false);
            for (int i = 0; i < ps.length; i++) {
                for (int d = 0; d < 2; d++) {
                    double x = ps[i].getPos().v(d);
                    // The rigid box must keep every coordinate in [0, size).
                    assertTrue("outside: " + x, x >= 0 && x < size);
                }
            }
        }
        assertEquals(k0, energyMomentum(ps)[0], 1e-9 * k0);
        assertTrue(md.getCollisionNumber() > 1000);
        // The wall listener must have fired more than 20 times, so the walls took part.
        assertTrue(walls[0] > 20);
    }

    @Test
    public void damp1LosesEnergyKeepsMomentum() {
        MDHS2D md = Damp1.getMD(0.8, 12, 2.2, 0.9);
        SystemCell cell = md.getSystemCell();
        Particle[] ps = cell.getParticles();
        assertEquals(167, ps.length);
        double[] e0 = energyMomentum(ps);
        for (int s = 0; s < 3000; s++) md.step();
        double[] e1 = energyMomentum(ps);
        // Damping removes over half the kinetic energy, yet both momentum components must stay
        // within 1e-9.
        assertTrue(e1[0] < 0.5 * e0[0]);
        assertEquals(e0[1], e1[1], 1e-9);
        assertEquals(e0[2], e1[2], 1e-9);
        // Damp1 builds a periodic cell, so the overlap is checked at nearest images.
        assertNoOverlap(cell, true);
    }

    @Test
    public void simpleApplet1WithAndWithoutParameters() {
        final Hashtable params = new Hashtable();
        // A dynamic proxy serves as the applet stub: getParameter reads the table, any other
        // method gets null.
        AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { AppletStub.class }, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        return m.getName().equals("getParameter") ? params.get(a[0]) : null;
                    }
                });
        for (int run = 0; run < 2; run++) {
            if (run == 1) {
                // The second run sets unitNum 8, damp 1.0 and density 0.5, matching
                // getHexagonalSize(0.5, 8); the first keeps defaults that match (0.7, 10).
                params.put("unitNum", "8");
                params.put("damp", "1.0");
                params.put("density", "0.5");
            }
            SimpleApplet1 ap = new SimpleApplet1();
            ap.setStub(stub);
            ap.init();
            SystemCell cell = ap.system.getSystemCell();
            double size = run == 0 ? UMD2D.getHexagonalSize(0.7, 10) : UMD2D.getHexagonalSize(0.5, 8);
            assertEquals(size, cell.getSize().v(0), 1e-12);
            assertEquals(1, ap.system.getObservers().length);
            double k0 = energyMomentum(cell.getParticles())[0];
            for (int s = 0; s < 1000; s++) ap.system.step();
            double k1 = energyMomentum(cell.getParticles())[0];
            // With default parameters more than 10% of the energy is lost in 1000 steps.
            if (run == 0) assertTrue(k1 < 0.9 * k0);
            else assertEquals(k0, k1, 1e-9 * k0); // damp=1: elastic
            assertNoOverlap(cell, true);
            ap.stop();
            // stop leaves the system uninitialised.
            assertFalse(ap.system.isInitialized());
        }
    }

    /** a pair that touches (overlapping by rounding) and approaches collides at once */
    @Test
    public void touchingPairCollidesAtOnce() {
        SystemCell2D cell = SystemCell2D.getSystemCell(9, 3);
        cell.addParticle(new Particle2D(new Vector2D(4, 4.5), new Vector2D(1, 0), 1, 1));
        // The centres are 1 - 1e-12 apart, a hair under contact, and approach at relative speed 2.
        cell.addParticle(new Particle2D(new Vector2D(5 - 1e-12, 4.5), new Vector2D(-1, 0), 1, 1));
        MDHS2D md = new MDHS2D(cell);
        md.step();
        // The collision happens at time 0; with equal masses head-on the first disk's x velocity
        // flips from 1 to -1.
        assertEquals(0, md.getCurrentTime(), 0);
        assertEquals(-1, cell.getParticles()[0].getVel().v(0), 1e-12);
        md.step();
        // The next step must separate the pair instead of colliding it again.
        assertNoOverlap(cell, true);
    }

    /** two neighbours moving alike never collide: the time goes on and stays a number */
    @Test
    public void pairMovingAlikeNeverCollides() {
        SystemCell2D cell = SystemCell2D.getSystemCell(9, 3);
        cell.addParticle(new Particle2D(new Vector2D(4, 4.5), new Vector2D(0.5, 0.2), 1, 1));
        // Equal velocities give relative speed 0, so no collision time exists.
        cell.addParticle(new Particle2D(new Vector2D(5.5, 4.5), new Vector2D(0.5, 0.2), 1, 1));
        MDHS2D md = new MDHS2D(cell);
        for (int s = 0; s < 20; s++) md.step();
        // getCurrentTime() > 0 is false for NaN, so this also checks that the time stayed a
        // number.
        assertTrue(md.getCurrentTime() > 0);
        assertEquals(0, md.getCollisionNumber());
        assertEquals(1.5, cell.getNearestLength(cell.getParticles()[0].getPos(), cell.getParticles()[1].getPos()), 1e-9);
    }
}
