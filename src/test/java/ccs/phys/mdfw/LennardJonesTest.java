/*
 * Tests the Lennard-Jones molecular dynamics: energy conservation of the 2D Gear5 run, Nose-Hoover
 * temperature control in 3D, a wall bounce in a rigid box, the force, cutoff and tail corrections
 * of the pair potential, and the link-cell pair search. The MD systems come from the SCSimple1
 * factories. Observers are added before stepping and read through getCurrentValue after md.step.
 */
package ccs.phys.mdfw;

import static org.junit.Assert.*;

import org.junit.Test;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.Vector3D;
import ccs.phys.mdfw.controller.NVTNoseHooverEnsemble;
import ccs.phys.mdfw.d3.CPSS3D;
import ccs.phys.mdfw.d3.Particle3D;
import ccs.phys.mdfw.observer.ConservationEnsembleMonitor;
import ccs.phys.mdfw.observer.EOSMonitor;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.PressureMonitor;
import ccs.phys.mdfw.observer.TemperatureMonitor;
import ccs.phys.mdfw.observer.TotalEnergyMonitor;
import ccs.phys.mdfw.observer.VirialMonitor;
import ccs.phys.mdfw.plane.CPSS2D;
import ccs.phys.mdfw.plane.Particle2D;
import ccs.phys.mdfw.plane.RigidCell2D;

public class LennardJonesTest {

    /** job 6: the 2D LJ lattice melts under Gear5 while the total energy stays. */
    @Test
    public void plane2DKeepsEnergy() {
        CPSS2D md = ccs.phys.mdfw.plane.SCSimple1.getMD(0.0025, 1, 0.8, 13, 3.2);
        PotentialMonitor pm = new PotentialMonitor(md.getProcessor().getForceCalculator());
        TotalEnergyMonitor em = new TotalEnergyMonitor();
        md.addObserver(pm);
        md.addObserver(em);
        // One step so the monitors hold starting values.
        md.step();
        double u0 = pm.getCurrentValue(), e0 = em.getCurrentValue();
        for (int i = 0; i < 300; i++) md.step();
        // The potential must rise by more than 20 as the lattice melts, while the total energy
        // stays within 0.5.
        assertTrue(pm.getCurrentValue() - u0 > 20);
        assertEquals(e0, em.getCurrentValue(), 0.5);
    }

    /** job 10: Gear6 with Nose-Hoover drives the 3D LJ liquid to T=0.75, H nearly constant. */
    @Test
    public void d3NoseHoover() {
        CPSS3D md = ccs.phys.mdfw.d3.SCSimple1.getMD(0.0025, 0.75, 0.81, 4, -1.0);
        DefaultForceCalculator fc = (DefaultForceCalculator) md.getProcessor().getForceCalculator();
        TemperatureMonitor tm = new TemperatureMonitor();
        md.addObserver(tm);
        md.addObserver(new PotentialMonitor(fc));
        md.addObserver(new VirialMonitor(fc.getPairPotential()));
        md.addObserver(new PressureMonitor());
        EOSMonitor eos = new EOSMonitor();
        md.addObserver(eos);
        NVTNoseHooverEnsemble nose = new NVTNoseHooverEnsemble(0.75, 4.0);
        nose.setS(20);
        md.setEnsembleController(nose);
        ConservationEnsembleMonitor cem = new ConservationEnsembleMonitor(nose);
        md.addObserver(cem);
        double t = 0, hmin = Double.MAX_VALUE, hmax = -Double.MAX_VALUE;
        for (int i = 0; i < 400; i++) {
            md.step();
            // The temperature is averaged over the last 200 of 400 steps, after the thermostat has
            // settled.
            if (i >= 200) t += tm.getCurrentValue() / 200;
            // The first 10 steps are left out of the range of the conserved quantity.
            if (i >= 10) {
                hmin = Math.min(hmin, cem.getCurrentValue());
                hmax = Math.max(hmax, cem.getCurrentValue());
            }
        }
        assertEquals(0.75, t, 0.1);
        assertTrue(hmax - hmin < 25);
        assertTrue(Math.abs(eos.getCurrentValue()) < 5);
    }

    /** Gear5 keeps the velocity that a wall of a rigid box turned. */
    @Test
    public void gearBouncesOffWall() {
        RigidCell2D cell = RigidCell2D.getRigidCell(10.0, 1);
        // The particle starts 0.45 from the wall at x = 10 moving at 1; ten steps of 0.1 would
        // carry it past, so the asserts need the velocity turned and kept negative.
        Particle p = new Particle2D(new Vector2D(9.55, 5), new Vector2D(1, 0), 1, 1);
        cell.addParticle(p);
        CPSS2D md = new CPSS2D(cell, new Gear5Integrator(cell,
            new DefaultForceCalculator(cell, new LJPotential(1, 1, 2)), 0.1), 0.1);
        for (int i = 0; i < 10; i++) md.step();
        assertTrue(p.getVel().v(0) < 0);
        assertTrue(p.getPos().v(0) < 9.5);
    }

    /** the force on sp1 is minus the gradient of u; zero beyond rc; tail terms integrate u. */
    @Test
    public void ljRules() {
        LJPotential lj = new LJPotential(1.5, 1.1, 3);
        // assertTail reads the constructor's first two values as epsilon 1.5 and sigma 1.1.
        lj.setCutoffLength(2.5);
        Particle3D a = new Particle3D(new Vector3D(0.2, 9.5, 0.3), new Vector3D(), 1, 1);
        Particle3D b = new Particle3D(new Vector3D(0.9, 0.1, 0.8), new Vector3D(), 1, 1);
        // Shifting by 10 turns the y gap of 9.4 into 0.6, so r^2 = 0.49 + 0.36 + 0.25 = 1.1 and
        // the pair is inside the cutoff of 2.5.
        Vector3D off = new Vector3D(0, 10, 0);
        Vector3D f = new Vector3D();
        // getForce also keeps the potential it computed, read back by getLastPotential.
        lj.getForce(a, b, off, f);
        assertEquals(lj.getPotential(a, b, off), lj.getLastPotential(), 0);
        double d = 1e-6;
        // Each coordinate of a is moved by ±1e-6 and then restored; the central difference of u
        // must equal minus that force component.
        for (int k = 0; k < 3; k++) {
            MathVector p = a.getPos();
            p.v(k, p.v(k) + d);
            double up = lj.getPotential(a, b, off);
            p.v(k, p.v(k) - 2 * d);
            double um = lj.getPotential(a, b, off);
            p.v(k, p.v(k) + d);
            assertEquals(-(up - um) / (2 * d), f.v(k), 1e-5);
        }
        // Without the offset the y gap is 9.4, beyond the cutoff, so the force and both potentials
        // are zero and their sum is exactly 0.
        lj.getForce(a, b, new Vector3D(), f);
        assertEquals(0, f.getLength() + lj.getLastPotential() + lj.getPotential(a, b, new Vector3D()), 0);
        // 3D, then 2D (dimension taken from the particles)
        assertTail(lj, 3, 1.5, 1.1, 2.5);
        // Evaluating a 2D pair switches the dimension the tail terms use.
        lj.getPotential(new ccs.phys.mdfw.plane.Particle2D(new Vector2D(), new Vector2D(), 1, 1),
                        new ccs.phys.mdfw.plane.Particle2D(new Vector2D(1, 1), new Vector2D(), 1, 1), new Vector2D());
        assertTail(lj, 2, 1.5, 1.1, 2.5);
    }

    private static void assertTail(LJPotential lj, int dim, double e, double s, double rc) {
        // The tail integrals run over t = 1/r from 0 to 1/rc by the midpoint rule, so r runs from
        // rc to infinity and dr = r^2 dt.
        double u = 0, w = 0, n = 20000, dt = 1 / rc / n;
        for (int i = 0; i < n; i++) {
            double r = 1 / ((i + 0.5) * dt);
            double shell = (dim == 2 ? 2 * Math.PI * r : 4 * Math.PI * r * r) * r * r * dt;
            double s6 = Math.pow(s / r, 6);
            // The 0.5 counts each pair once; u integrates the pair potential and w its virial
            // r(-du/dr) = 24e(2(s/r)^12 - (s/r)^6) over the shell.
            u += 0.5 * 4 * e * (s6 * s6 - s6) * shell;
            w += 0.5 * 24 * e * (2 * s6 * s6 - s6) * shell;
        }
        assertEquals(u, lj.getPotentialCorrection(), 1e-6);
        assertEquals(w, lj.getVirialCorrection(), 1e-6);
    }

    /** link-cell pairs (4x4 sub-cells) give the potential of all minimum-image pairs within rc. */
    @Test
    public void linkCellPairs() {
        CPSS2D md = ccs.phys.mdfw.plane.SCSimple1.getMD(0.0025, 1, 0.8, 13, 3.2);
        SystemCell cell = md.getSystemCell();
        Particle[] ps = cell.getParticles();
        for (int i = 0; i < ps.length; i++) {
            // Random shifts of up to ±0.15 break the lattice so pair distances near the cutoff
            // vary; the boundary condition folds positions back into the box before
            // refreshParticles and init.
            ps[i].getPos().adds(new Vector2D(0.3 * Math.random() - 0.15, 0.3 * Math.random() - 0.15));
            cell.applyBoundaryCondition(ps[i].getPos(), ps[i]);
        }
        cell.refreshParticles();
        DefaultForceCalculator fc = (DefaultForceCalculator) md.getProcessor().getForceCalculator();
        fc.init(cell);
        double rc = fc.getPairPotential().getCutoffLength(), l = cell.getSize().v(0), total = 0;
        double[] each = new double[ps.length];
        for (int i = 0; i < ps.length; i++) {
            for (int j = 0; j < ps.length; j++) {
                double r2 = 0;
                for (int k = 0; k < 2; k++) {
                    // IEEEremainder by the box length gives the minimum-image difference, within
                    // [-l/2, l/2].
                    double x = Math.IEEEremainder(ps[i].getPos().v(k) - ps[j].getPos().v(k), l);
                    r2 += x * x;
                }
                if (i == j || r2 >= rc * rc) continue;
                // With epsilon = sigma = 1, u = 4(1/r^12 - 1/r^6); each[i] takes every partner of
                // i, and total takes each pair once.
                double s6 = 1 / (r2 * r2 * r2), u = 4 * (s6 * s6 - s6);
                each[i] += u;
                if (i < j) total += u;
            }
        }
        assertEquals(total, fc.getTotalPotential(), 1e-9 * Math.abs(total));
        MathVector sum = new Vector2D(), f = new Vector2D();
        for (int i = 0; i < ps.length; i++) {
            assertEquals(each[i], fc.getPotentialForParticle(i), 1e-9 * Math.abs(each[i]));
            fc.getForceForParticle(i, f);
            sum.adds(f);
        }
        // Pair forces cancel, so the forces on all particles sum to 0.
        assertEquals(0, sum.getLength(), 1e-6);
    }
}
