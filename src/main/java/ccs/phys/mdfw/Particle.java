/*
 * Base state for a simulated particle: position and velocity vectors, diameter, mass, a sub-index,
 * an index, and a link to the next element so particles can be chained through Linkable.
 * Subclasses supply getCopy. The getters return the stored vectors themselves, so changing a
 * returned vector changes the particle.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;
import ccs.util.Linkable;

import java.io.Serializable;

public abstract class Particle implements Linkable, Serializable {
    private MathVector pos, vel;
    private double diameter, mass;
    /**
     * particleIndex starts at -1 until setParticleIndex is called, and subIndex starts at 0.
     */
    private int subIndex, particleIndex = -1;
    private MathVector calc;
    private Linkable next;

    protected Particle(MathVector p, MathVector v, double d, double m) {
        pos = p;
        vel = v;
        calc = v.getCopy();
        diameter = d;
        mass = m;
    }//--Particle

    public final int getParticleIndex() {
        return particleIndex;
    }//--getParticleIndex

    public final MathVector getPos() {
        return pos;
    }//--getPos

    public final MathVector getVel() {
        return vel;
    }//--getVel

    final public double getDiameter() {
        return diameter;
    }//--getDiameter

    public final double getMass() {
        return mass;
    }//--getMass

    public final int getSubIndex() {
        return subIndex;
    }//--getSubIndex

    public final Linkable next() {
        return next;
    }//--next

    public final void setParticleIndex(int i) {
        particleIndex = i;
    }//--setParticleIndex

    public final void setMass(double m) {
        mass = m;
    }//--setMass

    public final void setDiameter(double d) {
        diameter = d;
    }//--setDiameter

    public final void setSubIndex(int i) {
        subIndex = i;
    }//--setSubIndex

    public final void setNext(Linkable i) {
        next = i;
    }//--setNext

    /**
     * Keeps the given vector object itself, so later changes the caller makes to that vector
     * change this particle's position.
     */
    public final void setPos(MathVector p) {
        pos = p;
    }//--setPos

    public final void setVel(MathVector p) {
        vel = p;
    }//--setVel

    public abstract Particle getCopy();

    /**
     * Writes the class name, mass, diameter, sub-index, both vectors, the index and hashCode. Each
     * line starts with "|#".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("|# " + getClass().getName()).append("\n");

        sb.append("|# mass:" + getMass() + "  R:" + getDiameter() + "  SID:" + getSubIndex()).append("\n");
        sb.append("|# POS:" + getPos().toString()).append("\n");
        sb.append("|# VEL:" + getVel().toString()).append("\n");
        sb.append("|# PID:" + particleIndex);
        sb.append("  # ID:" + hashCode()).append("\n");
        return sb.toString();
    }//--toString
}//--Particle
