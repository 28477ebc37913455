package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.io.Serializable;

/**
 * A neighbour of a sub-cell: a particle q of the referenced cell
 * is seen at q.getPos()+getOffset().
 */
public class SubCellProxy implements Serializable {
    private SubCell cell;
    private MathVector offset;

    public SubCellProxy(SubCell cell, MathVector offset) {
        this.cell = cell;
        this.offset = offset;
    }//--SubCellProxy

    public MathVector getOffset() {
        return offset;
    }//--getOffset

    SubCell getSubCell() {
        return cell;
    }//--getSubCell

    public void execIteration(ParticleIterator it) {
        cell.execIteration(it);
    }//--execIteration
}//--SubCellProxy
