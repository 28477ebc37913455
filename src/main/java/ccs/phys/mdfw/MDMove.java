/*
 * An event that marks a time at which one particle moves. It holds that particle, passes 1 as the
 * second constructor argument, and can be reused through reinit.
 */
package ccs.phys.mdfw;

public class MDMove extends MDEvent {
    private Particle particle;

    public MDMove(double t, Particle p) {
        super(t, 1);
        particle = p;
    }//--MDMove

    public final void reinit(double t, Particle p) {
        setTime(t);
        particle = p;
    }//--reinit

    public final Particle getParticle() {
        return particle;
    }//--getParticle

    /**
     * Compares object identity, not equals, so only the very same particle matches.
     */
    public final boolean about(Particle p) {
        if (particle == p) return true;
        return false;
    }//--about

    /**
     * Defers to the other event, so the two are related when that event concerns this particle.
     */
    public final boolean related(MDEvent e) {
        return e.about(particle);
    }//--related

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("+++(MoveEvent:[" + getValue() + "])+++").append("\n");
        sb.append(particle);
        return sb.toString();
    }//--toString
}//--MDMove
