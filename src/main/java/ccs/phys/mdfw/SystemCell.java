package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.io.Serializable;

/**
 * The simulation box: holds the particles, divided into sub-cells.
 * The boundary is periodic unless a subclass overrides applyBoundaryCondition.
 */
public abstract class SystemCell implements Serializable {
    private MathVector size;
    private SubCell[] subCells;
    private PairParticleCollection pairCollection;
    private Particle[] particles = new Particle[0];

    protected SystemCell(MathVector size, SubCell[] subCells, PairParticleCollection pairCollection) {
        this.size = size;
        this.subCells = subCells;
        this.pairCollection = pairCollection;
        pairCollection.init(this);
    }//--SystemCell

    public MathVector getSize() {
        return size;
    }//--getSize

    public int getDimension() {
        return size.getDimension();
    }//--getDimension

    public double getVolume() {
        return UMD.getVolume(size);
    }//--getVolume

    public SubCell[] getSubCells() {
        return subCells;
    }//--getSubCells

    /**
     * @return the sub-cell containing pos, or null.
     */
    public SubCell getSubCell(MathVector pos) {
        for (int i = 0; i < subCells.length; i++) {
            if (subCells[i].contain(pos, null)) return subCells[i];
        }//--for
        return null;
    }//--getSubCell

    /**
     * @return particles; getParticles()[k] has particle index k.
     */
    public Particle[] getParticles() {
        return particles;
    }//--getParticles

    public int getParticleNumber() {
        return particles.length;
    }//--getParticleNumber

    public void addParticle(Particle p) {
        SubCell sc = findSubCell(p.getPos());
        int n = particles.length;
        Particle[] tmp = new Particle[n + 1];
        System.arraycopy(particles, 0, tmp, 0, n);
        tmp[n] = p;
        particles = tmp;
        p.setParticleIndex(n);
        sc.addParticle(p);
    }//--addParticle

    /** puts pos back into the box if needed and returns its sub-cell. */
    private SubCell findSubCell(MathVector pos) {
        SubCell sc = getSubCell(pos);
        if (sc == null) {
            applyBoundaryCondition(pos, null);
            sc = getSubCell(pos);
            if (sc == null) throw new RuntimeException("Out of the cell: " + pos);
        }//--if
        return sc;
    }//--findSubCell

    /**
     * @return an added particle overlapping p (or an image of it), else null.
     */
    public Particle overlap(Particle p) {
        MathVector pos = p.getPos().getCopy();
        OverlapIterator it = new OverlapIterator(p, pos);
        SubCellProxy[] proxies = findSubCell(pos).getSubCellProxies();
        for (int i = 0; i < proxies.length && it.found == null; i++) {
            it.offset = proxies[i].getOffset();
            proxies[i].execIteration(it);
        }//--for
        return it.found;
    }//--overlap

    private class OverlapIterator implements ParticleIterator {
        private Particle p;
        private MathVector pos;
        private MathVector offset;
        private Particle found;

        OverlapIterator(Particle p, MathVector pos) {
            this.p = p;
            this.pos = pos;
        }

        public void iterate(Particle q) {
            if (q == p || found != null) return;
            double r2 = 0.0;
            for (int i = 0; i < pos.getDimension(); i++) {
                double d = pos.v(i) - q.getPos().v(i) - offset.v(i);
                r2 += d * d;
            }//--for
            double d = (p.getDiameter() + q.getDiameter()) / 2.0;
            if (r2 < d * d) found = q;
        }//--iterate
    }//--OverlapIterator

    /**
     * puts every particle into the sub-cell of its current position.
     */
    public void refreshParticles() {
        for (int i = 0; i < particles.length; i++) {
            Particle p = particles[i];
            SubCell sc = findSubCell(p.getPos());
            SubCell old = subCells[p.getSubIndex()];
            if (sc != old) {
                old.removeParticle(p);
                sc.addParticle(p);
            }//--if
        }//--for
    }//--refreshParticles

    /**
     * periodic boundary: wraps pos into the box.
     * @return true if pos was changed.
     */
    public boolean applyBoundaryCondition(MathVector pos, Particle p) {
        return UMD.applyPeriodicBoundary(pos, size);
    }//--applyBoundaryCondition

    /**
     * @return the minimum image distance between a and b.
     */
    public double getNearestLength(MathVector a, MathVector b) {
        double r2 = 0.0;
        for (int i = 0; i < a.getDimension(); i++) {
            double d = Math.IEEEremainder(a.v(i) - b.v(i), size.v(i));
            r2 += d * d;
        }//--for
        return Math.sqrt(r2);
    }//--getNearestLength

    /**
     * visits every interacting pair once.
     */
    public void iteratePair(PairParticleIterator it) {
        pairCollection.iterate(it);
    }//--iteratePair

    public PairParticleCollection getPairParticleCollection() {
        return pairCollection;
    }//--getPairParticleCollection

    public abstract SystemCell getCopy();

    public String getInfo() {
        StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
        sb.append("size:").append(size).append("\n");
        sb.append("particles:").append(particles.length).append("\n");
        sb.append("subcells:").append(subCells.length).append("\n");
        return sb.toString();
    }//--getInfo
}//--SystemCell
