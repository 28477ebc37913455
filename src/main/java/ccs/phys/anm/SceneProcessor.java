/*
 * Base for drivers that advance a PhysScene: subclasses implement start, stop, reset and
 * getCurrentTime, set the scene, and call step to move the scene forward and notify timer
 * listeners.
 */
package ccs.phys.anm;

import ccs.util.TimerListener;

import java.util.Vector;

public abstract class SceneProcessor {

    private PhysScene physScene;

    private Vector timerListeners = new Vector(); 

    protected SceneProcessor() {
    }

    protected void setScene(PhysScene scene) {
	this.physScene = scene;
    }

    protected PhysScene getScene() {
	return physScene;
    }

    public void addTimerListener(TimerListener listener) {
	if(listener!=null)
	    timerListeners.addElement(listener);
    }

    public abstract void start();
    public abstract void stop();
    public abstract void reset();
    public abstract double getCurrentTime();

    /**
     * Needs setScene to have been called first; listeners are told only after the scene has
     * stepped, in the order they were added.
     */
    protected void step() {
	physScene.step();
	for(int i=0;i<timerListeners.size();i++) {
	    ((TimerListener)timerListeners.elementAt(i)).timeArrived();
	}
    }
}
