/*
 * Checks the Metropolis Monte Carlo processor by putting it into ready-made simulation systems in
 * place of their own processor and reading the potential through observers. The 2D and 3D tests
 * run whole lattices and compare the potential averaged after a warm-up with its starting value.
 * The third test measures the acceptance rate on a single particle whose stub force calculator
 * reports a chosen energy change for each trial.
 */
package ccs.phys.mdfw;

import static org.junit.Assert.*;

import org.junit.Test;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.PotentialPPMonitor;
import ccs.phys.mdfw.plane.CPSS2D;
import ccs.phys.mdfw.plane.Particle2D;
import ccs.phys.mdfw.plane.SystemCell2D;

public class MonteCarloTest {

    /** job 7: Metropolis sweeps at T=1.5 melt the 2D lattice; particles stay in their sub-cells. */
    @Test
    public void plane2D() {
        CPSS2D md = ccs.phys.mdfw.plane.SCSimple1.getMD(0.0025, 1.5, 0.7, 12, 3.2);
        // The processor reuses the system's own force calculator, so the monitor and the
        // per-particle sum below read the same potential.
        MCMetropolisProcessor mc = new MCMetropolisProcessor(md.getProcessor().getForceCalculator(), 1.5);
        md.setProcessor(mc);
        PotentialMonitor pm = new PotentialMonitor(mc.getForceCalculator(), null);
        md.addObserver(pm);
        // One first step gives the starting potential u0 before the lattice has melted.
        md.step();
        double u0 = pm.getCurrentValue(), u = 0;
        for (int i = 0; i < 200; i++) {
            md.step();
            // Only the last 100 of the 200 steps are averaged, each weighted 1/100, so the warm-up
            // is left out.
            if (i >= 100) u += pm.getCurrentValue() / 100;
        }
        assertTrue(u - u0 > 10);
        SystemCell cell = md.getSystemCell();
        Particle[] ps = cell.getParticles();
        double sum = 0;
        for (int i = 0; i < ps.length; i++) {
            // After the trial moves, each particle's stored sub-index must still name the sub-cell
            // that holds its position.
            assertSame(cell.getSubCell(ps[i].getPos()), cell.getSubCells()[ps[i].getSubIndex()]);
            sum += mc.getForceCalculator().getPotentialForParticle(i);
        }
        // Summing per-particle potentials counts every pair twice, hence the half before comparing
        // with the monitor's total.
        assertEquals(pm.getCurrentValue(), sum / 2, 1e-9);
    }

    /** job 11: the potential per particle leaves the FCC value for the liquid plateau near -5. */
    @Test
    public void d3() {
        CPSimulationSystem md = ccs.phys.mdfw.d3.SCSimple1.getMD(1.0, 1.35, 0.8, 4, -3.4);
        MCMetropolisProcessor mc = new MCMetropolisProcessor(md.getProcessor().getForceCalculator(), 1.35);
        // The trial step size is set only in the 3D run; the 2D test keeps the processor's
        // default.
        mc.setDeltaSize(0.8);
        md.setProcessor(mc);
        md.addObserver(new PotentialMonitor(mc.getForceCalculator(), null));
        PotentialPPMonitor ppm = new PotentialPPMonitor();
        md.addObserver(ppm);
        md.step();
        // Right after the first step the per-particle potential is still below -6.2.
        assertTrue(ppm.getCurrentValue() < -6.2);
        double u = 0;
        for (int i = 0; i < 150; i++) {
            md.step();
            // Steps 101 to 150 give 50 samples, each weighted 1/50.
            if (i >= 100) u += ppm.getCurrentValue() / 50;
        }
        assertEquals(-5.1, u, 0.4);
    }

    /** a trial raising U by dU is taken with probability exp(-dU/T); lowering always; NaN never. */
    @Test
    public void metropolisRate() {
        // With T=2 and dU=2 ln 2, exp(-dU/T) = exp(-ln 2) = 0.5; the 0.04 tolerance allows for the
        // scatter of 4000 random trials.
        assertEquals(0.5, acceptance(2, 2 * Math.log(2)), 0.04);
        assertEquals(1, acceptance(2, -1), 0);
        assertEquals(0, acceptance(2, Double.NaN), 0);
    }

    private static double acceptance(double t, final double du) {
        SystemCell2D cell = SystemCell2D.getSystemCell(10, 2);
        cell.addParticle(new Particle2D(new Vector2D(5, 5), new Vector2D(), 1, 1));
        // the energy before a trial is 0, after it du
        ForceCalculator fc = new ForceCalculator() {
            int calls;
            // Calls alternate between 0 and du, so consecutive reads see the energy go from 0 to
            // du.
            public double getPotentialForParticle(int i) { return calls++ % 2 == 0 ? 0 : du; }
            public void init(SystemCell c) {}
            public void nextStep() {}
            public void getForceForParticle(int i, MathVector f) {}
            public double getTotalPotential() { return 0; }
            public ForceCalculator getCopy(SystemCell c) { return this; }
            public String getInfo() { return ""; }
        };
        CPSS2D md = new CPSS2D(cell, new MCMetropolisProcessor(fc, t), 1);
        Particle p = cell.getParticles()[0];
        double x = 5, moved = 0, n = 4000;
        for (int i = 0; i < n; i++) {
            md.step();
            // A trial counts as accepted when the x coordinate differs from its value after the
            // previous step.
            if (p.getPos().v(0) != x) moved++;
            x = p.getPos().v(0);
            assertSame(cell.getSubCell(p.getPos()), cell.getSubCells()[p.getSubIndex()]);
        }
        return moved / n;
    }
}
