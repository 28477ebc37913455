package ccs.phys.mdfw;

/**
 * An event about nothing, re-inserted by MDHS every dummyTime.
 */
public class MDDummy extends MDEvent {
    public MDDummy(double t) {
        super(t, 4);
    }//--MDDummy

    public final boolean about(Particle p) {
        return false;
    }//--about

    public final boolean related(MDEvent e) {
        return false;
    }//--related
}//--MDDummy
