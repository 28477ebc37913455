/*
 * Evaluates the Lennard-Jones force and energy between a particle and a periodic image of another,
 * and returns zero beyond the cutoff. getForce() keeps the energy of the pair it just evaluated
 * for getLastPotential(). Both evaluations share one work vector that holds the separation. The
 * tail corrections use the dimension of the most recently evaluated pair, which is 3 until a pair
 * is seen.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * 12-6 Lennard-Jones potential, truncated (not shifted) at the cutoff length.
 */
public class LJPotential implements PairPotential {
    private double epsilon;
    private double sigma;
    private double cutoff;
    private double lastPotential;
    private int dim = 3;
    private MathVector work;

    public LJPotential(double epsilon, double sigma, double cutoff) {
        this.epsilon = epsilon;
        this.sigma = sigma;
        this.cutoff = cutoff;
    }

    public void setCutoffLength(double rc) {
        cutoff = rc;
    }

    public double getCutoffLength() {
        return cutoff;
    }

    /* work = sp1 - (sp2 + offset), returns its square */
    private double distance2(Particle sp1, Particle sp2, MathVector offset) {
        // dim is taken from the particles so the tail corrections choose the 2D or 3D formula; the
        // work vector is reallocated only when the dimension changes.
        dim = sp1.getPos().getDimension();
        if (work == null || work.getDimension() != dim)
            work = UMD.createVector(dim);
        work.substitute(sp1.getPos());
        work.subs(sp2.getPos()).subs(offset);
        return work.getSquare();
    }

    /** force on sp1 from the image sp2+offset. */
    public void getForce(Particle sp1, Particle sp2, MathVector offset, MathVector result) {
        double r2 = distance2(sp1, sp2, offset);
        // Comparing squares avoids a square root; a pair exactly at the cutoff counts as outside
        // it.
        if (r2 >= cutoff * cutoff) {
            result.zero();
            lastPotential = 0;
            return;
        }
        // s6 is (sigma/r)^6. The force is 24 eps (2 s6^2 - s6) / r^2 times the separation; at r =
        // sigma, s6 = 1, so the energy is 0 and the force magnitude is 24 eps / sigma.
        double s6 = sigma * sigma / r2;
        s6 = s6 * s6 * s6;
        result.substitute(work);
        result.mults(24 * epsilon * (2 * s6 * s6 - s6) / r2);
        // At the minimum r = 2^(1/6) sigma, s6 = 1/2, so the energy is 4 eps (1/4 - 1/2) = -eps
        // and the force is zero.
        lastPotential = 4 * epsilon * (s6 * s6 - s6);
    }

    public double getLastPotential() {
        return lastPotential;
    }

    public double getPotential(Particle sp1, Particle sp2, MathVector offset) {
        double r2 = distance2(sp1, sp2, offset);
        if (r2 >= cutoff * cutoff) return 0;
        double s6 = sigma * sigma / r2;
        s6 = s6 * s6 * s6;
        return 4 * epsilon * (s6 * s6 - s6);
    }

    /** tail correction of the potential per N*rho. */
    public double getPotentialCorrection() {
        // x is sigma over the cutoff; for example, a cutoff of 2.5 sigma in 3D gives 8/3 pi eps
        // sigma^3 (0.4^9/3 - 0.4^3), about -0.535 eps sigma^3.
        double x = sigma / cutoff;
        if (dim == 2)
            return Math.PI * epsilon * sigma * sigma
                * (0.4 * Math.pow(x, 10) - Math.pow(x, 4));
        return 8.0 / 3.0 * Math.PI * epsilon * Math.pow(sigma, 3)
            * (Math.pow(x, 9) / 3.0 - Math.pow(x, 3));
    }

    /** tail correction of the virial per N*rho (subtracted by VirialMonitor). */
    public double getVirialCorrection() {
        double x = sigma / cutoff;
        if (dim == 2)
            return Math.PI * epsilon * sigma * sigma
                * (4.8 * Math.pow(x, 10) - 6 * Math.pow(x, 4));
        return 16.0 / 3.0 * Math.PI * epsilon * Math.pow(sigma, 3)
            * (2 * Math.pow(x, 9) - 3 * Math.pow(x, 3));
    }

    public PairPotential getCopy() {
        return new LJPotential(epsilon, sigma, cutoff);
    }

    public String getInfo() {
        StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
        sb.append(UMD.makeInfo("epsilon", epsilon));
        sb.append(UMD.makeInfo("sigma", sigma));
        sb.append(UMD.makeInfo("cutoff", cutoff));
        return sb.toString();
    }
}
