/*
 * Remote interface for querying and steering a running simulation. Every method declares
 * RemoteException because the calls may cross the network.
 */
package ccs.phys.mdfw;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SimulationController extends Remote {
    public double getCurrentTime() throws RemoteException;
    public SystemCell getSystemCell() throws RemoteException;
    public boolean isStoped() throws RemoteException;
    public void start() throws RemoteException;
    public void stop() throws RemoteException;
    public void finish() throws RemoteException;
}
