/*
 * Runs Metropolis sweeps. Each process() makes as many random picks as there are particles; each
 * pick is displaced, wrapped, re-binned into its sub-cell, then accepted or restored according to
 * its energy change at the set temperature. The chosen particle's energy comes from the force
 * calculator before and after the move. The calculator is told nextStep() once, at the end of the
 * sweep.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Metropolis Monte Carlo: one step is a sweep of N trial moves at the temperature.
 */
public class MCMetropolisProcessor implements SystemProcessor {
    private ForceCalculator forceCalculator;
    private double temperature;
    private double deltaSize = 0.5;
    private SystemCell cell;
    private Particle[] particles;
    private MathVector oldPos;

    public MCMetropolisProcessor(ForceCalculator forceCalculator, double temperature) {
        this.forceCalculator = forceCalculator;
        this.temperature = temperature;
    }

    /** each component moves by uniform[-d/2, d/2). */
    public void setDeltaSize(double d) {
        deltaSize = d;
    }

    public void init(SimulationSystem sys) {
        cell = sys.getSystemCell();
        particles = cell.getParticles();
        oldPos = UMD.createVector(cell.getDimension());
        forceCalculator.init(cell);
    }

    public void process() {
        int num = particles.length;
        for (int n = 0; n < num; n++) {
            // Picks are made with replacement, so one sweep may move some particles several times
            // and skip others.
            int i = (int) (Math.random() * num);
            Particle p = particles[i];
            MathVector pos = p.getPos();
            double u = forceCalculator.getPotentialForParticle(i);
            oldPos.substitute(pos);
            for (int k = 0; k < pos.getDimension(); k++)
                pos.v(k, pos.v(k) + UMD.rnd(deltaSize / 2));
            cell.applyBoundaryCondition(pos, p);
            // The particle is re-binned before the new energy is evaluated, so pair searches
            // organised by sub-cell find it where it now is.
            rebin(p);
            double du = forceCalculator.getPotentialForParticle(i) - u;
            // Accepts always when du <= 0, otherwise with probability exp(-du/T); du = 1 at T =
            // 0.5 is accepted with e^-2, about 0.135. Because the test is written as a negation, a
            // NaN du is rejected.
            if (!(du <= 0 || Math.random() < Math.exp(-du / temperature))) {
                pos.substitute(oldPos);
                // The trial may have moved the particle into another sub-cell, so the restored
                // position is re-binned too.
                rebin(p);
            }
        }
        forceCalculator.nextStep();
    }

    /* puts p into the sub-cell of its position */
    private void rebin(Particle p) {
        SubCell now = cell.getSubCell(p.getPos());
        // The sub-index names the cell the particle was last added to.
        SubCell old = cell.getSubCells()[p.getSubIndex()];
        if (now != old) {
            old.removeParticle(p);
            now.addParticle(p);
        }
    }

    public SystemProcessor getCopy(SystemCell cell) {
        // The copy keeps the temperature and step size but gets a copied calculator for the new
        // cell.
        MCMetropolisProcessor copy =
            new MCMetropolisProcessor(forceCalculator.getCopy(cell), temperature);
        copy.setDeltaSize(deltaSize);
        return copy;
    }

    /** ignored: the time of a sweep is the system's step time. */
    public void setTimeStep(double t) {
    }

    public void setForceCalculator(ForceCalculator f) {
        forceCalculator = f;
    }

    public ForceCalculator getForceCalculator() {
        return forceCalculator;
    }

    public String getInfo() {
        StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
        sb.append(UMD.makeInfo("Temperature", temperature));
        sb.append(UMD.makeInfo("Delta", deltaSize));
        sb.append(forceCalculator.getInfo());
        return sb.toString();
    }
}
