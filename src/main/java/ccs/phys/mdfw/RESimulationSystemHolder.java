/*
 * Adapts a CPSimulationSystem to a replica-exchange energy session by pairing it with a
 * temperature controller and an energy monitor. Stepping goes to the system, and temperature reads
 * and writes go to the controller. An exchange swaps the two holders' system cells, not their
 * temperatures, so each holder keeps its temperature while configurations move between holders.
 */
package ccs.phys.mdfw;

import ccs.math.mc.REEnergySession;
import ccs.math.mc.RESession;
import ccs.phys.mdfw.controller.TemperatureController;
import ccs.phys.mdfw.observer.ArbitraryEnergyMonitor;

public class RESimulationSystemHolder implements REEnergySession {

    private CPSimulationSystem system;
    private TemperatureController temperatureController;
    private ArbitraryEnergyMonitor energyMonitor;

    public RESimulationSystemHolder(CPSimulationSystem system, TemperatureController temperatureController, ArbitraryEnergyMonitor energyMonitor) {
        this.system = system;
        this.temperatureController = temperatureController;
        this.energyMonitor = energyMonitor;
    }

    public void step() {
        system.step();
    }

    public ArbitraryEnergyMonitor getEnergyMonitor() {
        return energyMonitor;
    }

    public TemperatureController getTemperatureController() {
        return temperatureController;
    }

    public double getTemperature() {
        return temperatureController.getTemperature();
    }

    public void setTemperature(double t) {
        temperatureController.setTemperature(t);
    }

    public CPSimulationSystem getSystem() {
        return system;
    }

    public void exchange(RESession session) {
        // The session must be another RESimulationSystemHolder, or this cast throws
        // ClassCastException.
        RESimulationSystemHolder holder = (RESimulationSystemHolder)session;
        //swap system cells
        CPSimulationSystem targetSystem = holder.getSystem();
        SystemCell targetCell = targetSystem.getSystemCell();
        targetSystem.setSystemCell(system.getSystemCell());
        system.setSystemCell(targetCell);
    }

    public double getEnergy() {
        // The monitor's value is multiplied by the particle count of the cell currently held, so
        // after an exchange it uses the swapped-in cell.
        return energyMonitor.getEnergy()*system.getSystemCell().getParticles().length;
    }
}
