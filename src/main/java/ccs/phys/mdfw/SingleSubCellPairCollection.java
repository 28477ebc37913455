/*
 * Enumerates pairs by brute force over every particle, with cost growing as N squared. The offset
 * for each pair comes fresh from getPeriodicOffset. init() must be called before either iterate
 * method.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.io.Serializable;

/**
 * All pairs of particles, each partner at its nearest periodic image.
 */
public class SingleSubCellPairCollection implements PairParticleCollection, Serializable {
    private SystemCell cell;

    public SingleSubCellPairCollection() {
    }//--SingleSubCellPairCollection

    public void init(SystemCell cell) {
        this.cell = cell;
    }//--init

    public void iterate(PairParticleIterator ppi) {
        Particle[] ps = cell.getParticles();
        // One offset vector is reused for every pair, so callbacks that keep it must copy it, as
        // the MDCollision constructor does.
        MathVector offset = UMD.createVector(cell.getDimension());
        for (int i = 0; i < ps.length; i++) {
            // j starts at i + 1, so each unordered pair is visited once; this is what lets
            // DefaultForceCalculator add equal and opposite forces per pair.
            for (int j = i + 1; j < ps.length; j++) {
                UMD.getPeriodicOffset(ps[i].getPos(), ps[j].getPos(), offset, cell.getSize());
                ppi.interact(ps[i], ps[j], offset);
            }//--for
        }//--for
    }//--iterate

    public void iterate(Particle p, PairParticleIterator ppi) {
        Particle[] ps = cell.getParticles();
        MathVector offset = UMD.createVector(cell.getDimension());
        for (int i = 0; i < ps.length; i++) {
            // p is skipped by identity and is always passed first, so its partners are offset
            // relative to p.
            if (ps[i] == p) continue;
            UMD.getPeriodicOffset(p.getPos(), ps[i].getPos(), offset, cell.getSize());
            ppi.interact(p, ps[i], offset);
        }//--for
    }//--iterate

    public PairParticleCollection getCopy() {
        // The copy holds no cell until its init() is called.
        return new SingleSubCellPairCollection();
    }//--getCopy
}//--SingleSubCellPairCollection
