/*
 * Runs a time-stepping simulation on the SystemCell that the subclass supplies, either on a
 * background thread (start and stop) or one step at a time on the caller's thread (step). Each
 * step calls preStepSystem, then the abstract stepSystem under the cell's lock, adds the returned
 * duration to the running time, notifies every observer and calls postStepSystem. Initialization
 * is lazy, on the first start or step after construction or after a finish. Volatile stop flags
 * hand control between caller and worker, and finish tears down observers and system once the
 * worker has stopped.
 */
package ccs.phys.mdfw;

import ccs.math.HPSummation;
import ccs.util.TreeStructure;

import java.util.Vector;

/**
 * 時間発展計算を行うシステムの骨格となるクラス。自身は分子の並びなどの
 * 情報を知らず、抽象的にふるまう。 <br>
 * 
 * <p>
 * ・初期化 <br>
 * このクラスはまだどのようなクラスセルを使うかわからないので、コンストラクタつまり
 * 実際のSimulationSystemの派生クラスのコンストラクタでCellを具体的にセットする。<br>
 * その後はObserverを設置し、initSystem() 関数でシステムの状態を初期化する。
 * 
 * <p>
 * ・シュミレーション実行 <br>
 * シュミレーションはstart()とstep()で実現でき、そして停止するか、finish()を
 * 呼び出すことで終了する。このとき、初期化、終了処理、Observerの処理が自動的に
 * 行われる。<br>
 * 
 */

public abstract class AbstractSimulationSystem implements SimulationSystem {

    /*
     * フィールド
     */
    private double currentTime = 0.0;

    /**
     * Sums the durations returned by stepSystem; currentTime is copied from it after each step,
     * and it is reset on initialization.
     */
    private HPSummation timeCalculator = new HPSummation();

    /**
     * Registry of observers; the observers array is a snapshot of it, rebuilt after every change,
     * and is what the step loop iterates.
     */
    private Vector observerList = new Vector();

    private SystemObserver observers[] = new SystemObserver[0];

    private SystemCell cell;

    private Thread processorThread;

    private boolean initFinished = false;

    /**
     * stopSig is the stop request the worker checks after each step, and stopConfirm is set by the
     * worker once its loop has exited. The system counts as stopped only when both are true, and
     * both start true, so a new system is stopped.
     */
    private volatile boolean stopSig = true;

    private volatile boolean stopConfirm = true;

    /**
     * finishSig asks the worker to run execFinish after it stops; finishConfirm records that
     * teardown has run, so it happens at most once per initialization.
     */
    private boolean finishSig = false;

    private boolean finishConfirm = false;

    /*
     * 初期化
     */
    /**
     * コンストラクタ
     * 
     * @param cell This cell is put into this simulation system.
     */
    protected AbstractSimulationSystem(SystemCell cell) {
        setSystemCell(cell);
    }

    /**
     * get current time.
     */
    public final double getCurrentTime() {
        return currentTime;
    }

    /**
     * @return System cell of this system.
     */
    public final SystemCell getSystemCell() {
        return cell;
    }

    public void setSystemCell(SystemCell cell) {
        this.cell = cell;
    }

    /*
     * Observerの管理
     */
    /**
     * Add observer of timeflow. This method can be called while system is running.
     * <ul>
     * <li> Observerの参照カウンタ(referenceNumber)は変化しない。
     */
    public final void addObserver(SystemObserver observer) {
        // An observer added after initialization is prepared at once, so it is prepared before it
        // receives observeEntry.
        synchronized (observers) {
            observerList.addElement(observer);
            if (initFinished)
                observer.prepare(this);
            prepareObserverArray();
        }
    }

    public final void addObserverFirst(SystemObserver observer) {
        synchronized (observers) {
            observerList.insertElementAt(observer, 0);
            if (initFinished)
                observer.prepare(this);
            prepareObserverArray();
        }
    }

    /**
     * remove observer of timeflow. This method can be called while system is
     * running.
     * <ul>
     * <li>
     * Observerの参照カウンタ(referenceNumber)がゼロでなかったらエラーメッセージを発して何もしない。
     */
    public final void removeObserver(SystemObserver observer) {
        // An observer that is still referenced stays registered, with only a message on standard
        // error; otherwise it receives finish as it is removed.
        if (observer.getReferenceNumber() > 0) {
            System.err
                    .println("Reference number is not zero - Observer["
                            + observer.getClass().getName() + "]");
            return;
        }
        synchronized (observers) {
            observerList.removeElement(observer);
            observer.finish(this);
            prepareObserverArray();
        }
    }

    private void prepareObserverArray() {
        observers = new SystemObserver[observerList.size()];
        for (int i = 0; i < observers.length; i++) {
            observers[i] = (SystemObserver) observerList.elementAt(i);
        }
    }

    /**
     * get Observer list.
     * 
     * @return Array of Observers(SystemObserver[]).
     */
    public final SystemObserver[] getObservers() {
        return observers;
    }

    /*
     * Simulation Timeの制御
     */
    public final boolean isInitialized() {
        return initFinished;
    }

    public final boolean isStoped() {
        return stopSig && stopConfirm;
    }

    /**
     * start the simulation.
     */
    public final synchronized void start() {
        // Does nothing while already running. The first start, or the first after a finish,
        // initializes before the thread starts.
        if (isStoped()) {
            if (!initFinished)
                initialize();
            threadStart();
        }
    }

    private void initialize() {
        // initFinished is set and the finish flags are cleared first. Observers then see the
        // initial state through one observe call before any step.
        initFinished = true;
        finishConfirm = false;
        finishSig = false;
        initSystem();
        initObserver();
        timeCalculator.reset();
        observe();
    }

    /**
     * stop the sim.
     */
    public final synchronized void stop() {
        if (isStoped())
            return;
        // Only signals the worker, which completes its current step and then sets stopConfirm, so
        // isStoped can stay false briefly after this returns.
        stopConfirm = false;
        stopSig = true;
    }

    protected void initSystem() {
    }

    private void threadStart() {
        // Both flags are cleared before the thread starts, so isStoped is already false when start
        // returns and a second start is ignored.
        stopSig = false;
        stopConfirm = false;
        processorThread = new Thread(new Processor());
        processorThread.setPriority(Thread.MIN_PRIORITY); // TODO いくつが良いんだろ
        processorThread.start();
    }

    private class Processor implements Runnable {

        public void run() {
            while (true) {
                try {
                    // The do-while runs at least one step even if a stop was requested before the
                    // thread got here.
                    do {
                        stepProcess();
                    } while (!stopSig);
                    stopConfirm = true;
                    if (finishSig) {
                        execFinish();
                    }
                } catch (Throwable e) {
                    // retry the whole loop when the error handler says continue
                    if (!onError(e))
                        continue;
                    // When onError asks to exit, the flags are forced to stopped so that
                    // execFinish accepts the call and tears down.
                    stopSig = true;
                    stopConfirm = true;
                    execFinish();
                }
                // Reached after a normal stop or an error exit, ending the thread; the loop
                // repeats only when onError returns false.
                return;
            }
        }
    }

    /*
     * Immediate methods.
     */
    protected abstract double stepSystem();

    protected void postStepSystem() {
    }

    protected void preStepSystem() {
    }

    public final void step() {
        // Runs one step on the caller's thread and is ignored while the worker is running.
        if (isStoped()) {
            if (!initFinished)
                initialize();
            stepProcess();
        }
    }

    private void stepProcess() {
        // could be overrided
        preStepSystem();
        // main can't be overrided
        synchronized (cell) {
            // stepSystem returns the time advanced by the step; holding the cell's lock keeps
            // other code that synchronizes on the same cell from running during the update.
            timeCalculator.add(stepSystem());
        }
        currentTime = timeCalculator.get();
        observe();
        // could be overrided
        postStepSystem();
    }

    public final void finish() {
        // When stopped, teardown runs now. Otherwise finishSig is set before stop, so the worker
        // runs execFinish after its loop ends.
        if (isStoped()) {
            execFinish();
        } else {
            finishConfirm = false;
            finishSig = true;
            stop();
        }
    }

    private final synchronized void execFinish() {
        // Refuses while the worker has not confirmed the stop, and returns early if teardown
        // already ran. Clearing initFinished afterwards makes the next start or step reinitialize.
        if (!stopSig || !stopConfirm) {
            System.out.println("System is still working!");
            return;
        }
        if (finishConfirm) {
            return;
        }
        finishObserver();
        finishSystem();
        finishConfirm = true;
        initFinished = false;
    }

    protected void finishSystem() {
    }

    /**
     * Error handling method.
     * 
     * @param e error object.
     * @return whether or not to exit. true - exit false - continue.
     */
    public boolean onError(Throwable e) {
        // The default prints the trace and returns true, which makes the worker stop and finish;
        // returning false instead restarts the step loop.
        e.printStackTrace();
        return true;
    }

    /**
     * initialize the observers.
     */
    protected final void initObserver() {
        synchronized (observers) {
            for (int j = 0; j < observers.length; j++) {
                observers[j].prepare(this);
            }
        }
    }

    /**
     * observe the invoked observers.
     */
    protected final void observe() {
        synchronized (observers) {
            for (int j = 0; j < observers.length; j++) {
                observers[j].observeEntry(this);
            }
        }
    }

    protected final void finishObserver() {
        synchronized (observers) {
            for (int i = 0; i < observers.length; i++) {
                observers[i].finish(this);
            }
        }
    }

    /**
     * 内部情報をTreeNodeとして提示する。このクラスでは提示しない。
     * 
     * @return null
     */
    public String getTreeNodeExpression() {
        return null;
    }

    public TreeStructure[] getTreeNodes() {
        return null;
    }

    /**
     * get information of this System.
     */
    public String getInfo() {
        // The report holds a header, this object's name, the cell's info, the observer count, each
        // observer's info and a footer.
        StringBuffer sb = new StringBuffer("---(All Information)----\n");
        sb.append(UMD.dumpObjectName(this));
        sb.append(cell.getInfo());
        sb.append("Observers:").append(observers.length).append("\n");
        for (int i = 0; i < observers.length; i++)
            sb.append(observers[i].getInfo());
        sb
                .append("-------------------(by AbstractSimulationSystem)-----\n");
        return sb.toString();
    }
}
