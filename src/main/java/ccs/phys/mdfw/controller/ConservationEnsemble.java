package ccs.phys.mdfw.controller;

/**
invariant quantity in the ensemble.
*/
public interface ConservationEnsemble {
    /**
    handling name.
    */
    public String getConservationValueName();
    /**
    current value.
    */
    public double getConservationValue();
}
