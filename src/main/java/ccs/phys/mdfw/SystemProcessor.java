package ccs.phys.mdfw;

/**
 * Advances a simulation system by one step (integrator, MC sweep ...).
 */
public interface SystemProcessor {
    public void init(SimulationSystem sys);

    public void process();

    public SystemProcessor getCopy(SystemCell cell);

    public void setTimeStep(double t);

    public void setForceCalculator(ForceCalculator f);

    public ForceCalculator getForceCalculator();

    public String getInfo();
}
