package ccs.phys.mdfw;

import ccs.math.RealRange;

import java.util.Vector;

/**
 * The only sub-cell of a system cell: the whole box.
 */
public abstract class SingleSubCell extends SubCell {
    private Vector particles = new Vector();

    protected SingleSubCell(RealRange range) {
        super(range, 0);
    }//--SingleSubCell

    public void addParticle(Particle p) {
        particles.addElement(p);
        p.setSubIndex(getIndex());
    }//--addParticle

    public void removeParticle(Particle p) {
        particles.removeElement(p);
    }//--removeParticle

    public void execIteration(ParticleIterator it) {
        for (int i = 0; i < particles.size(); i++) {
            it.iterate((Particle) particles.elementAt(i));
        }//--for
    }//--execIteration
}//--SingleSubCell
