/*
 * Runs the 3D hard-sphere builders and checks conservation. The elastic program must keep kinetic
 * energy and total momentum over 2000 event steps with no two spheres closer than 1. The damped
 * program runs twice, with its single observer and without it, to show that this observer restores
 * the energy the damping takes away.
 */
package ccs.phys.mdfw.d3;

import static org.junit.Assert.*;

import ccs.math.MathVector;
import ccs.math.Vector3D;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SystemCell;

import org.junit.Test;

/** Jobs 8 and 9: the 3D hard-sphere programs. */
public class HardSphere3DTest {

    static double energy(Particle[] ps) {
        double k = 0;
        // Kinetic energy as the sum of m v^2 / 2.
        for (int i = 0; i < ps.length; i++) k += 0.5 * ps[i].getMass() * ps[i].getVel().getSquare();
        return k;
    }

    static MathVector momentum(Particle[] ps) {
        MathVector m = new Vector3D();
        for (int i = 0; i < ps.length; i++) m.adds(ps[i].getVel().getCopy().mults(ps[i].getMass()));
        return m;
    }

    @Test
    public void hsSimple1Elastic() {
        MDHS3D md = HSSimple1.getMD(0.7, 4, 2.0);
        SystemCell cell = md.getSystemCell();
        Particle[] ps = cell.getParticles();
        assertTrue(ps.length > 200 && ps.length <= 256);
        // 27 sub-cells, 3 per side.
        assertEquals(27, cell.getSubCells().length);
        double k0 = energy(ps);
        MathVector p0 = momentum(ps);
        for (int s = 0; s < 2000; s++) md.step();
        // Energy is compared relative to k0, momentum with an absolute tolerance.
        assertEquals(k0, energy(ps), 1e-9 * k0);
        assertEquals(0, momentum(ps).subs(p0).getLength(), 1e-9);
        assertTrue(md.getCollisionNumber() > 1000);
        for (int i = 0; i < ps.length; i++) {
            for (int j = i + 1; j < ps.length; j++) {
                double d = cell.getNearestLength(ps[i].getPos(), ps[j].getPos());
                // Centre distance must stay at least 1, less 1e-9 for rounding.
                assertTrue("overlap " + i + "," + j + ": " + d, d > 1 - 1e-9);
            }
        }
    }

    /** damped collisions drain the energy; the EnergyCharger of Damp1 puts it back. */
    @Test
    public void damp1EnergyCharger() {
        for (int run = 0; run < 2; run++) {
            MDHS3D md = Damp1.getMD(0.3, 4, 2.5, 0.9);
            assertEquals(1, md.getObservers().length);
            // The second run removes the only observer, the charger, to show the loss it makes up
            // for.
            if (run == 1) md.removeObserver(md.getObservers()[0]);
            Particle[] ps = md.getSystemCell().getParticles();
            double k0 = energy(ps);
            for (int s = 0; s < 3000; s++) md.step();
            assertTrue(md.getCollisionNumber() > 2 * ps.length);
            double ratio = energy(ps) / k0;
            // With the charger the energy stays between 60% and 150% of the start; without it, it
            // falls below 30%.
            if (run == 0) assertTrue("charged " + ratio, ratio > 0.6 && ratio < 1.5);
            else assertTrue("uncharged " + ratio, ratio < 0.3);
        }
    }
}
