package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * Collision of particle1 with particle2 seen at particle2's position + offset.
 */
public class MDCollision extends MDEvent {
    private Particle particle1, particle2;
    private MathVector offset;

    public MDCollision(double t, Particle p1, Particle p2, MathVector offset) {
        super(t, 2);
        particle1 = p1;
        particle2 = p2;
        this.offset = offset.getCopy();
    }//--MDCollision

    public final void reinit(double t, Particle p1, Particle p2, MathVector offset) {
        setTime(t);
        particle1 = p1;
        particle2 = p2;
        this.offset.substitute(offset);
    }//--reinit

    public final Particle getParticle1() {
        return particle1;
    }//--getParticle1

    public final Particle getParticle2() {
        return particle2;
    }//--getParticle2

    public final MathVector getOffset() {
        return offset;
    }//--getOffset

    public final boolean about(Particle p) {
        return p == particle1 || p == particle2;
    }//--about

    /**
     * true if e is about this same pair: MDHS then drops e when this
     * event is earlier, since either particle's next scan finds the pair again.
     */
    public final boolean related(MDEvent e) {
        return e.about(particle1) && e.about(particle2);
    }//--related
}//--MDCollision
