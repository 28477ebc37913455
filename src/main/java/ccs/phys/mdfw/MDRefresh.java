/*
 * An event that carries only a time and passes 3 as the second constructor argument. It concerns
 * no particle and is related to no other event.
 */
package ccs.phys.mdfw;

public class MDRefresh extends MDEvent {
    public MDRefresh(double v) {
        super(v, 3);
    }//--MDRefresh

    public final void reinit(double v) {
        setTime(v);
    }//--reinit

    public final boolean about(Particle s) {
        return false;
    }//--about

    public final boolean related(MDEvent s) {
        return false;
    }//--related

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("+++(RefreshEvent:[" + getValue() + "])+++").append("\n");
        return sb.toString();
    }//--toString
}//--MDRefresh
