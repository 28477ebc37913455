/*
 * Covers integrators, controllers and observers of the MD framework on small LJ runs. Most tests
 * build the 2D system with lj2D; they attach processors, ensemble controllers or observers, step
 * the system and compare against sums computed here. File-writing observers write into a
 * TemporaryFolder, and read parses those files after md.finish. temperature, the kinetic energy
 * per particle, is the common yardstick.
 */
package ccs.phys.mdfw;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.StringTokenizer;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ccs.comp.ngraph.PlotContext2D;
import ccs.math.MathVector;
import ccs.phys.mdfw.controller.NVTNoseHooverEnsemble;
import ccs.phys.mdfw.controller.NVTNoseHooverForceCalculator;
import ccs.phys.mdfw.controller.NVTScalingEnsemble;
import ccs.phys.mdfw.observer.AbstractMultiMonitor;
import ccs.phys.mdfw.observer.KineticEnergyMonitor;
import ccs.phys.mdfw.observer.MeanSquareDisp;
import ccs.phys.mdfw.observer.PairDisFunc;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.PotentialPPMonitor;
import ccs.phys.mdfw.observer.TemperatureMonitor;
import ccs.phys.mdfw.observer.TemperatureScaler;
import ccs.phys.mdfw.observer.TotalEnergyMonitor;
import ccs.phys.mdfw.observer.TrajectoryRecorder;
import ccs.phys.mdfw.observer.VelocityCorrelation;
import ccs.phys.mdfw.observer.VelocityDistMonitor;
import ccs.phys.mdfw.plane.CPSS2D;

/** job 28: integrators, controllers and observers no main uses. */
public class LibraryObserversTest {
    /**
     * Files created here are deleted by the rule after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static CPSS2D lj2D() {
        return ccs.phys.mdfw.plane.SCSimple1.getMD(0.0025, 1, 0.8, 13, 3.2);
    }

    private static double temperature(SimulationSystem md) {
        // Kinetic energy over N; in these two-dimensional runs this is the temperature the asserts
        // compare.
        return new KineticEnergyMonitor().calculateValue(md) / md.getSystemCell().getParticleNumber();
    }

    /**
     * Each line becomes a row of its whitespace-separated numbers; rows may differ in length.
     */
    private static double[][] read(File f) throws Exception {
        BufferedReader in = new BufferedReader(new FileReader(f));
        Vector rows = new Vector();
        for (String l = in.readLine(); l != null; l = in.readLine()) {
            StringTokenizer st = new StringTokenizer(l);
            double[] row = new double[st.countTokens()];
            for (int i = 0; i < row.length; i++) row[i] = Double.parseDouble(st.nextToken());
            rows.addElement(row);
        }
        in.close();
        double[][] a = new double[rows.size()][];
        rows.copyInto(a);
        return a;
    }

    @Test
    public void verletKeepsEnergy() {
        // Round 0 uses VerletIntegrator and round 1 CRVerletIntegrator, each on a fresh system.
        for (int k = 0; k < 2; k++) {
            CPSS2D md = lj2D();
            ForceCalculator fc = md.getProcessor().getForceCalculator();
            md.setProcessor(k == 0 ? (SystemProcessor) new VerletIntegrator(md.getSystemCell(), fc, 0.0025)
                            : new CRVerletIntegrator(md.getSystemCell(), fc, 0.0025));
            // a copy for another cell runs the same algorithm
            assertSame(md.getProcessor().getClass(), md.getProcessor().getCopy(md.getSystemCell().getCopy()).getClass());
            md.addObserver(new PotentialMonitor(fc));
            TotalEnergyMonitor em = new TotalEnergyMonitor();
            md.addObserver(em);
            md.step();
            double e0 = em.getCurrentValue(), t0 = temperature(md);
            for (int i = 0; i < 300; i++) md.step();
            // The temperature must move by more than 0.1, so the system really evolves, while the
            // total energy stays within 1.0.
            assertTrue(Math.abs(temperature(md) - t0) > 0.1);
            assertEquals(e0, em.getCurrentValue(), 1.0);
        }
    }

    /** the Nose-Hoover wrapper hands on the total potential of a plain (not optimized) calculator, and copies as itself */
    @Test
    public void nestedOverPlainCalculator() {
        CPSS2D md = lj2D();
        final ForceCalculator fc = md.getProcessor().getForceCalculator();
        // The proxy passes every ForceCalculator call to fc by reflection, so the wrapper sees
        // only the interface and not fc's own class.
        ForceCalculator plain = (ForceCalculator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { ForceCalculator.class }, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) throws Exception {
                        return m.invoke(fc, a);
                    }
                });
        NVTNoseHooverEnsemble ens = new NVTNoseHooverEnsemble(1);
        ens.setDS(0.5);
        ForceCalculator nose = new NVTNoseHooverForceCalculator(md.getSystemCell(), ens, plain);
        nose.init(md.getSystemCell());
        // The wrapper must report the inner calculator's total potential unchanged.
        assertEquals(fc.getTotalPotential(), nose.getTotalPotential(), 0);
        // a copy for a copied cell keeps the friction -DS m v
        ForceCalculator copy = nose.getCopy(md.getSystemCell().getCopy());
        MathVector f = UMD.createVector(2), g = UMD.createVector(2);
        nose.getForceForParticle(0, f);
        copy.getForceForParticle(0, g);
        // The forces on particle 0 from the original and the copy must agree, so the copy keeps
        // the ensemble's DS of 0.5.
        assertEquals(f.v(0), g.v(0), 1e-9);
        assertEquals(f.v(1), g.v(1), 1e-9);
    }

    /** the velocity scaling leaves d(N-1)T/2 of kinetic energy. */
    @Test
    public void scalingEnsemble() {
        CPSS2D md = lj2D();
        md.setEnsembleController(new NVTScalingEnsemble(0.5));
        double n = md.getSystemCell().getParticleNumber();
        for (int i = 0; i < 20; i++) {
            md.step();
            // The target is d(N-1)T/2 of kinetic energy; with d = 2 and T = 0.5 that is 0.5(N-1),
            // or 0.5(N-1)/N per particle, and it must hold after every step.
            assertEquals(0.5 * (n - 1) / n, temperature(md), 1e-9);
        }
    }

    @Test
    public void temperatureScaler() {
        CPSS2D md = lj2D();
        TemperatureMonitor tm = new TemperatureMonitor();
        md.addObserver(tm);
        md.addObserver(new TemperatureScaler(0.4, 0.6, 20, 0));
        double t = 0;
        for (int i = 0; i < 400; i++) {
            md.step();
            // The mean over the last 100 of 400 steps must be within 0.06 of 0.4.
            if (i >= 300) t += tm.getCurrentValue() / 100;
        }
        assertEquals(0.4, t, 0.06);
    }

    /** g(r) of the 3D MC liquid: empty core, first peak near 1.1, about 1 further out. */
    @Test
    public void pairDistribution() throws Exception {
        CPSimulationSystem md = ccs.phys.mdfw.d3.SCSimple1.getMD(1.0, 1.35, 0.8, 4, -3.4);
        MCMetropolisProcessor mc = new MCMetropolisProcessor(md.getProcessor().getForceCalculator(), 1.35);
        mc.setDeltaSize(0.8);
        md.setProcessor(mc);
        // 100 Monte Carlo steps settle the liquid before the observer is attached, so g(r) sees
        // only the last 30.
        for (int i = 0; i < 100; i++) md.step();
        File f = tmp.newFile();
        PairDisFunc pdf = new PairDisFunc(f.getPath());
        md.addObserver(pdf);
        for (int i = 0; i < 30; i++) md.step();
        // finish comes before the file is read.
        md.finish();
        double[][] g = read(f);
        // Points beyond half the box are left out of the far average.
        double half = md.getSystemCell().getSize().v(0) / 2, peak = 0, far = 0;
        int nfar = 0;
        for (int i = 0; i < g.length; i++) {
            double r = g[i][0];
            if (r < 0.8) assertEquals(0, g[i][1], 0);
            if (r > 1.0 && r < 1.25) peak = Math.max(peak, g[i][1]);
            if (r > 2.4 && r < half) {
                far += g[i][1];
                nfar++;
            }
        }
        // The first peak must lie between 2 and 4, and the far values must average to 1 within
        // 0.1.
        assertTrue(peak > 2 && peak < 4);
        assertEquals(1, far / nfar, 0.1);
    }

    /** MSD, velocity autocorrelation, velocity histogram, trajectory and multi-value files on one run. */
    @Test
    public void analysisObservers() throws Exception {
        CPSS2D md = lj2D();
        Particle[] ps = md.getSystemCell().getParticles();
        // Twice the kinetic energy per particle serves as the mean squared speed.
        double h = 0.0025, v2 = 2 * temperature(md);
        File msdFile = tmp.newFile(), vcFile = tmp.newFile(), trFile = tmp.newFile(), mmFile = tmp.newFile();
        md.addObserver(new MeanSquareDisp(msdFile.getPath(), h, 80));
        md.addObserver(new VelocityCorrelation(vcFile.getPath(), h, 80));
        VelocityDistMonitor vd = new VelocityDistMonitor();
        PlotContext2D vdPlot = vd.getPlotContext();
        md.addObserver(vd);
        TrajectoryRecorder tr = new TrajectoryRecorder(trFile.getPath());
        tr.setTargetIndex(3);
        tr.setRecordVelocity(true);
        md.addObserver(tr);
        AbstractMultiMonitor mm = new AbstractMultiMonitor("t", mmFile.getPath(), 2) {
            public void calculateValues(SimulationSystem sys, double[] target) {
                target[0] = sys.getCurrentTime();
                target[1] = 2 * target[0];
            }
        };
        PlotContext2D mmPlot = mm.getPlotContext();
        md.addObserver(mm);
        // 79 steps give 80 rows in each file, matching the 80 passed to the constructors.
        for (int i = 0; i < 79; i++) md.step();
        md.finish();

        double[][] msd = read(msdFile);
        assertEquals(80, msd.length);
        // At lag 5 the motion is still nearly straight, so the MSD is close to <v^2>(5h)^2, within
        // 4%.
        assertEquals(v2 * Math.pow(5 * h, 2), msd[5][1], 0.04 * msd[5][1]);
        double[][] vc = read(vcFile);
        // At zero lag the velocity autocorrelation equals the mean squared speed.
        assertEquals(v2, vc[0][1], 1e-9);
        // The correlation must fall below 90% of its start by the last lag.
        assertTrue(vc[79][1] < 0.9 * v2);

        double min = Double.MAX_VALUE, sum = 0;
        for (int i = 0; i < ps.length; i++) min = Math.min(min, ps[i].getVel().getLength());
        MathVector[] bars = vdPlot.getPlotters()[0].getData().getArray(null);
        for (int i = 0; i < bars.length; i++) sum += bars[i].v(1);
        assertEquals(1, sum, 1e-9); // every particle is in a bar
        assertEquals(min, bars[0].v(0), 1e-12); // the first bar is the slowest

        double[][] tra = read(trFile);
        assertEquals(80, tra.length);
        // The columns are time, x, y, vx and vy of particle 3, the one setTargetIndex picked.
        double[] last = tra[79];
        assertEquals(md.getCurrentTime(), last[0], 1e-12);
        for (int k = 0; k < 2; k++) {
            assertEquals(ps[3].getPos().v(k), last[1 + k], 1e-12);
            assertEquals(ps[3].getVel().v(k), last[3 + k], 1e-12);
        }

        double[][] mmRows = read(mmFile);
        assertEquals(80, mmRows.length);
        // Column 0 is the time, then target[0] and target[1], so column 2 is twice column 0.
        assertEquals(2 * mmRows[79][0], mmRows[79][2], 1e-12);
        // Plotter 1 carries target[1]; its last point is 2t at the final time.
        MathVector[] line = mmPlot.getPlotters()[1].getData().getArray(null);
        assertEquals(80, line.length);
        assertEquals(2 * md.getCurrentTime(), line[79].v(1), 1e-12);
    }

    /** exchanging replicas swaps their cells, which then run at the other temperature. */
    @Test
    public void replicaExchange() {
        RESimulationSystemHolder[] re = new RESimulationSystemHolder[2];
        for (int k = 0; k < 2; k++) {
            CPSS2D md = lj2D();
            // Replica 0 runs at 0.5 and replica 1 at 1.5.
            NVTScalingEnsemble nvt = new NVTScalingEnsemble(0.5 + k);
            md.setEnsembleController(nvt);
            md.addObserver(new PotentialMonitor(md.getProcessor().getForceCalculator()));
            PotentialPPMonitor ppm = new PotentialPPMonitor();
            md.addObserver(ppm);
            re[k] = new RESimulationSystemHolder(md, nvt, ppm);
            re[k].step();
        }
        SystemCell c0 = re[0].getSystem().getSystemCell(), c1 = re[1].getSystem().getSystemCell();
        // exchange swaps the cells, so each system now holds the other's cell.
        re[0].exchange(re[1]);
        assertSame(c1, re[0].getSystem().getSystemCell());
        assertSame(c0, re[1].getSystem().getSystemCell());
        for (int k = 0; k < 2; k++) {
            re[k].step();
            double n = re[k].getSystem().getSystemCell().getParticleNumber();
            // After one more step each system is scaled to its own holder's temperature, as in
            // scalingEnsemble.
            assertEquals(re[k].getTemperature() * (n - 1) / n, temperature(re[k].getSystem()), 1e-9);
            LJPotential lj = new LJPotential(1, 1, 0);
            lj.setCutoffLength(15.618274191875903 / 4);
            // A fresh calculator over the current cell recomputes the potential that getEnergy
            // must report.
            double u = new DefaultForceCalculator(re[k].getSystem().getSystemCell(), lj).getTotalPotential();
            assertEquals(u, re[k].getEnergy(), 1e-9 * Math.abs(u));
        }
    }
}
