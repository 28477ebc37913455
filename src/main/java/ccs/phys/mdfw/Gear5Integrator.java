/*
 * Advances the positions and velocities of all particles with a Gear predictor-corrector whose
 * order is the length of the corrector array: 5 here, 6 in Gear6Integrator. init() loads r0, r1
 * and r2 from positions, velocities and forces, and leaves the higher derivatives zero. Each
 * process() predicts with the Pascal triangle, writes the prediction into the particles, asks for
 * forces at that predicted state, then corrects every derivative by the scaled acceleration error.
 * All writes go through store(), so boundary wrapping and wall reflections flow back into r.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Gear predictor-corrector (5 values) for the Newton equation.
 * Keeps scaled derivatives r[k] = h^k/k! d^k x/dt^k of every particle.
 */
public class Gear5Integrator implements MDProcessor {
    private SystemCell cell;
    private ForceCalculator forceCalculator;
    private double h;
    private double[] corrector;
    private Particle[] particles;
    private MathVector[][] r;
    private MathVector delta;
    private MathVector work;

    public Gear5Integrator(SystemCell cell, ForceCalculator forceCalculator, double h) {
        this(cell, forceCalculator, h,
             new double[] {19.0 / 120.0, 3.0 / 4.0, 1.0, 1.0 / 2.0, 1.0 / 12.0});
    }

    protected Gear5Integrator(SystemCell cell, ForceCalculator forceCalculator,
                              double h, double[] corrector) {
        this.cell = cell;
        this.forceCalculator = forceCalculator;
        this.h = h;
        this.corrector = corrector;
    }

    /** the force is asked for with the predicted velocities. */
    public boolean canCalculateFrictionalForce() {
        return true;
    }

    public void init(SimulationSystem sys) {
        cell = sys.getSystemCell();
        particles = cell.getParticles();
        int dim = cell.getDimension();
        // r[k][i] is derivative k of particle i; init() must run before process(), which
        // dereferences r.
        r = new MathVector[corrector.length][particles.length];
        for (int k = 0; k < r.length; k++)
            for (int i = 0; i < particles.length; i++)
                r[k][i] = UMD.createVector(dim);
        delta = UMD.createVector(dim);
        work = UMD.createVector(dim);
        forceCalculator.init(cell);
        for (int i = 0; i < particles.length; i++) {
            r[0][i].substitute(particles[i].getPos());
            r[1][i].substitute(particles[i].getVel());
            r[1][i].mults(h);
            forceCalculator.getForceForParticle(i, r[2][i]);
            // Stores r2 = h^2/2 * F/m; for example, F = 2, m = 1 and h = 0.01 give 1e-4.
            r[2][i].mults(h * h / 2 / particles[i].getMass());
        }
    }

    public void process() {
        int n = r.length;
        for (int i = 0; i < particles.length; i++) {
            // r0 and r1 are reloaded from the particles each step, so any changes made to the
            // particles between steps enter the prediction, while r2 and higher carry over.
            r[0][i].substitute(particles[i].getPos());
            r[1][i].substitute(particles[i].getVel());
            r[1][i].mults(h);
            // predictor (Pascal triangle)
            for (int k = 0; k < n - 1; k++)
                for (int j = n - 1; j > k; j--)
                    r[j - 1][i].adds(r[j][i]);
            // The predicted state is written into the particles so the force calculator below sees
            // predicted positions and velocities.
            store(i);
        }
        // Positions changed above, so the cell is refreshed and cached forces are dropped before
        // any force is requested.
        cell.refreshParticles();
        forceCalculator.nextStep();
        // corrector
        for (int i = 0; i < particles.length; i++) {
            forceCalculator.getForceForParticle(i, delta);
            delta.mults(h * h / 2 / particles[i].getMass());
            // delta is the corrected minus the predicted r2; for example, a predicted 1.0e-4 and a
            // new 1.2e-4 give 2e-5, of which r0 gains 19/120.
            delta.subs(r[2][i]);
            for (int k = 0; k < n; k++) {
                work.substitute(delta);
                // delta is copied into work because mults scales in place; scaling delta itself
                // would compound the coefficients across k.
                r[k][i].adds(work.mults(corrector[k]));
            }
        }
        // Results are stored only after every particle is corrected, so all forces of this step
        // were taken at the predicted state.
        for (int i = 0; i < particles.length; i++) store(i);
        cell.refreshParticles();
        forceCalculator.nextStep();
    }

    /* pos = r0 (wrapped), vel = r1/h; a wall turns r1 too */
    private void store(int i) {
        Particle p = particles[i];
        p.getPos().substitute(r[0][i]);
        p.getVel().substitute(r[1][i]);
        p.getVel().mults(1 / h);
        if (cell.applyBoundaryCondition(p.getPos(), p)) {
            r[1][i].substitute(p.getVel());
            r[1][i].mults(h);
        }
        // r0 takes the wrapped position so the next prediction starts inside the box.
        r[0][i].substitute(p.getPos());
    }

    public SystemProcessor getCopy(SystemCell cell) {
        // The copy uses the five default coefficients and its own copied force calculator; its r
        // is built by its own init().
        return new Gear5Integrator(cell, forceCalculator.getCopy(cell), h);
    }

    public void setTimeStep(double t) {
        // r[k] scales as h^k, so a step change from h to t multiplies it by (t/h)^k; halving h
        // scales r2 by 1/4 and r3 by 1/8. r0 and r1 are rebuilt from the particles at the next
        // process().
        if (r != null) {
            for (int k = 2; k < r.length; k++)
                for (int i = 0; i < r[k].length; i++)
                    r[k][i].mults(Math.pow(t / h, k));
        }
        h = t;
    }

    public void setForceCalculator(ForceCalculator f) {
        forceCalculator = f;
    }

    public ForceCalculator getForceCalculator() {
        return forceCalculator;
    }

    protected double getTimeStep() {
        return h;
    }

    public String getInfo() {
        StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
        sb.append(UMD.makeInfo("Time step", h));
        sb.append(forceCalculator.getInfo());
        return sb.toString();
    }
}
