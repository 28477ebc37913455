/*
 * Exposes a simulation system over Java RMI. Each remote call is passed unchanged to the wrapped
 * simulation system, which holds all of the state.
 */
package ccs.phys.mdfw;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RMISimulationController extends UnicastRemoteObject implements SimulationController {
    private SimulationSystem parentSimulationSystem;

    /**
     * The UnicastRemoteObject superclass constructor exports this object while it is being built,
     * which is why this constructor declares RemoteException.
     */
    public RMISimulationController(SimulationSystem parent) throws RemoteException {
        this.parentSimulationSystem = parent;
    }

    public double getCurrentTime() throws RemoteException {
        return parentSimulationSystem.getCurrentTime();
    }

    public SystemCell getSystemCell() throws RemoteException {
        return parentSimulationSystem.getSystemCell();
    }

    public boolean isStoped() throws RemoteException {
        return parentSimulationSystem.isStoped();
    }

    public void start() throws RemoteException {
        parentSimulationSystem.start();
    }

    public void stop() throws RemoteException {
        parentSimulationSystem.stop();
    }

    public void finish() throws RemoteException {
        parentSimulationSystem.finish();
    }
}
