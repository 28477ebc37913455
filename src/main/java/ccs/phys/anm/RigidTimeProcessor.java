/*
 * Steps a scene on a fixed timer. Each tick calls step and advances the clock by dt, whatever real
 * time has passed.
 */
package ccs.phys.anm;

import ccs.util.Timer;
import ccs.util.TimerListener;

public class RigidTimeProcessor extends SceneProcessor
                              implements TimerListener {
	private double t = 0.0d;
	private double dt = 0.2d;
	private double timeScale = 1.0;
	private Timer timer;

	public RigidTimeProcessor( double dt, double scale ) {
		this.dt = dt;
		timeScale = scale;
	}

	public void start() {
		stop();
		// Stopping first ends any earlier timer. The period is 1000 * dt * timeScale ms, so dt 0.2
		// at scale 1 gives 200 ms. A new dt or timeScale changes the period only at the next
		// start.
		timer = new Timer( this, (int)(1_000.0d * dt * timeScale) );
		timer.startTimer();
	}
	public void stop() { if ( timer != null ) timer.finish(); }
	public void reset() { t = 0.0d; }

	public void setCurrentTime(double a) { t = a; }
	public double getCurrentTime() { return t; }
	public void setDt( double a ) { dt = a; }
	public double getDt() { return dt; }
	public void setTimeScale(double a) { timeScale = a; }
	public double getTimeScale() { return timeScale; }

	public void timeArrived() { step(); t += dt; }

}
