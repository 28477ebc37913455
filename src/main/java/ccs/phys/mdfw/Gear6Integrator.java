package ccs.phys.mdfw;

/**
 * Gear predictor-corrector with 6 values; c0 = 3/16 suits the
 * velocity dependent force of the Nose-Hoover thermostat.
 */
public class Gear6Integrator extends Gear5Integrator {

    public Gear6Integrator(SystemCell cell, ForceCalculator forceCalculator, double h) {
        super(cell, forceCalculator, h, new double[] {
            3.0 / 16.0, 251.0 / 360.0, 1.0, 11.0 / 18.0, 1.0 / 6.0, 1.0 / 60.0});
    }

    public SystemProcessor getCopy(SystemCell cell) {
        return new Gear6Integrator(cell, getForceCalculator().getCopy(cell), getTimeStep());
    }
}
