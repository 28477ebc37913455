package ccs.phys.mdfw.controller;

import ccs.phys.mdfw.CPSimulationSystem;

/**
Methods for ensemble controller.
*/
public interface EnsembleController {
    /**
    initialize.
    @param sys simulation system
    */
    public void init(CPSimulationSystem sys);
    /**
    release (finalize).
    @param sys simulation system
    */
    public void exit(CPSimulationSystem sys);

    /**
    update simulation system before integration step.
    */
    public void generateEnsemble_pre(CPSimulationSystem sys);

    /**
    update simulation system after integration step.
    */
    public void generateEnsemble_post(CPSimulationSystem sys);

    /**
    information.
    */
    public String getInfo();
}
