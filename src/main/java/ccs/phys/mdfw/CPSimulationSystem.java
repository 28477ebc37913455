/*
 * Simulation system that advances by a fixed stepTime, delegating each step to a SystemProcessor
 * and optionally wrapping it with an EnsembleController's pre- and post-step hooks. The processor
 * is initialised with this system when set, when the cell changes and in initSystem. A controller
 * set before initialisation is initialised later by initSystem.
 */
package ccs.phys.mdfw;

import ccs.phys.mdfw.controller.EnsembleController;

/**
 * eXtended version of SimulationSystem. This class is intended to be used
 * in canonical ensemble simulation systems.
 */

public abstract class CPSimulationSystem extends AbstractSimulationSystem {

    private EnsembleController ensembleController;

    private SystemProcessor processor;

    private double stepTime;

    /**
     * Stepの時間刻みを与えてインスタンスを生成する。
     * 
     * @param stepTime
     */
    protected CPSimulationSystem(SystemCell cell, SystemProcessor processor,
            double stepTime) {
        super(cell);
        this.processor = processor;
        this.stepTime = stepTime;
        // Runs processor.init(this) before any subclass constructor has finished.
        setProcessor(processor);
    }

    public final double getStepTime() {
        return stepTime;
    }

    public void setProcessor(SystemProcessor processor) {
        this.processor = processor;
        // Each newly set processor is initialised against this system; the replaced one gets no
        // call.
        processor.init(this);
    }

    public SystemProcessor getProcessor() {
        return processor;
    }

    /**
     * SystemEnsembleControllerをセットする。
     */
    public void setEnsembleController(EnsembleController controller) {
        // The old controller exits first; the new one is initialised now only if the system is
        // already initialised, otherwise initSystem does it. Passing null just detaches.
        if (ensembleController != null)
            ensembleController.exit(this);
        ensembleController = controller;
        if (isInitialized() && ensembleController != null)
            ensembleController.init(this);
    }

    /**
     * getSystemEnsembleController.
     */
    public EnsembleController getEnsembleController() {
        return ensembleController;
    }

    /*
     * フローの実装
     */
    // init
    protected final void initSystem() {
        // The processor is re-initialised each time, before the controller.
        getProcessor().init(this);
        if (ensembleController != null)
            ensembleController.init(this);
    }

    //stepSystem()=process()
    public final double stepSystem() {
        getProcessor().process();

        // The elapsed time reported is always the fixed stepTime, whatever process did.
        return getStepTime();
    }

    protected void preStepSystem() {
        if (ensembleController != null)
            ensembleController.generateEnsemble_pre(this);
    }

    protected void postStepSystem() {
        if (ensembleController != null)
            ensembleController.generateEnsemble_post(this);
    }

    /**
     * A new cell re-initialises the current processor against it.
     */
    public void setSystemCell(SystemCell cell) {
        super.setSystemCell(cell);
        if (processor != null)
            processor.init(this);
    }

    public String getInfo() {
        StringBuffer sb = new StringBuffer(super.getInfo());
        // Processor info is always appended; the controller part falls back to a placeholder line.
        sb.append(processor.getInfo());
        if (ensembleController != null)
            sb.append(ensembleController.getInfo());
        else
            sb.append("No external ensemble controller.\n");
        sb.append("-------------------(by CPSimulationSystem)-----\n");
        return sb.toString();
    }

}
