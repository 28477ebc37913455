/*
 * Runs a daemon thread that sleeps interval milliseconds and then calls the listener, repeating
 * while the thread field still names that thread; finish or a new startTimer ends the old loop.
 */
package ccs.util;

/**
 * Calls a TimerListener every interval on its own thread until finish().
 */
public class Timer implements Runnable {

    private TimerListener listener;

    private int interval;

    private volatile Thread thread;

    /**
     * @param interval milliseconds between the calls
     */
    public Timer(TimerListener listener, int interval) {
        this.listener = listener;
        this.interval = interval;
    }

    public synchronized void startTimer() {
        thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void finish() {
        thread = null;
    }

    public void run() {
        Thread me = Thread.currentThread();
        while (thread == me) {
            try {
                Thread.sleep(interval);
            }
            catch (InterruptedException e) {
                return;
            }
            // Rechecked after sleeping so that finish called mid-sleep suppresses the pending
            // call.
            if (thread != me) { return; }
            listener.timeArrived();
        }
    }

}
