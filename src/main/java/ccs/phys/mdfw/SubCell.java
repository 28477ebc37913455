package ccs.phys.mdfw;

import ccs.math.MathVector;
import ccs.math.RealRange;

import java.io.Serializable;

/**
 * A region of the system cell with its particles and its neighbours
 * (SubCellProxy, itself included).
 */
public abstract class SubCell implements Serializable {
    private RealRange range;
    private int index;
    private SubCellProxy[] proxies = new SubCellProxy[0];

    protected SubCell(RealRange range, int index) {
        this.range = range;
        this.index = index;
    }//--SubCell

    public RealRange getRange() {
        return range;
    }//--getRange

    /**
     * @return the index of this cell in SystemCell.getSubCells().
     */
    public int getIndex() {
        return index;
    }//--getIndex

    public SubCellProxy[] getSubCellProxies() {
        return proxies;
    }//--getSubCellProxies

    public void setSubCellProxies(SubCellProxy[] proxies) {
        this.proxies = proxies;
    }//--setSubCellProxies

    /**
     * gives target the same neighbours taken from copyParent.
     */
    public void copySubCellProxiesTo(SubCell target, SystemCell copyParent) {
        SubCellProxy[] copy = new SubCellProxy[proxies.length];
        for (int i = 0; i < proxies.length; i++) {
            SubCell cell = copyParent.getSubCells()[proxies[i].getSubCell().getIndex()];
            copy[i] = new SubCellProxy(cell, proxies[i].getOffset().getCopy());
        }//--for
        target.setSubCellProxies(copy);
    }//--copySubCellProxiesTo

    /**
     * @return true if pos (+offset, if not null) lies in this cell.
     */
    public boolean contain(MathVector pos, MathVector offset) {
        for (int i = 0; i < pos.getDimension(); i++) {
            double x = pos.v(i);
            if (offset != null) x += offset.v(i);
            if (x < range.pos(i) || x >= range.end(i)) return false;
        }//--for
        return true;
    }//--contain

    /** adds p and sets its sub-index to this cell's index. */
    public abstract void addParticle(Particle p);

    public abstract void removeParticle(Particle p);

    /** calls it.iterate for each particle in this cell. */
    public abstract void execIteration(ParticleIterator it);

    public abstract SubCell getCopy();
}//--SubCell
