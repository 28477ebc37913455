/*
 * Runs SceneProcessor.step in a loop on its own thread and keeps a clock that moves forward by the
 * measured wall time of each cycle, multiplied by timeScale. start launches a loop, and either
 * stop or a later start ends it.
 */
package ccs.phys.anm;

public class FlexibleTimeProcessor extends SceneProcessor {
	private int sleepTime;
	private double timeScale = 1.0;
	private double currentTime = 0;

	public FlexibleTimeProcessor() {
		this( 30 );
	}
	public FlexibleTimeProcessor( int sleepTime ) {
		this.sleepTime = sleepTime;
	}

	private volatile Thread th;
	public void start() {
		th = new Thread( loop );
		th.start();
	}
	public void stop() { stopFlag = true; }
	public void reset() { currentTime = 0; }

	public double getCurrentTime() { return currentTime; }
	public void setTimeScale(double a) { timeScale = a; }
	public double getTimeScale() { return timeScale; }

	private volatile boolean stopFlag = false;
	private Runnable loop = new Runnable() {
		public void run() {
			stopFlag = false;
			while ( th == Thread.currentThread() ) { // a newer start ends this loop
				long startTime = System.currentTimeMillis();
				step();
				// This is the step's elapsed milliseconds plus the planned sleep. For example, a 5
				// ms step with sleepTime 30 adds 0.035 * timeScale. A sum of zero falls back to a
				// fixed 0.004.
				long stepTime = System.currentTimeMillis() - startTime + sleepTime;
				if ( stepTime == 0 )
					currentTime += 0.004 * timeScale;
				else
					currentTime += 0.001 * timeScale * stepTime;
				if ( stopFlag ) { stopFlag = false; return; }
				try {
					Thread.sleep( sleepTime );
				} catch ( InterruptedException e ) {
					e.printStackTrace();
				}
			}
		}
	};

}
