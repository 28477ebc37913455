package ccs.phys.mdfw;

import ccs.math.HPSummation;
import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.util.BTree;

import java.util.Enumeration;

/**
 * A basic abstract class for Hard Sphere simulation which
 * includes common methods.
 */
public abstract class MDHS extends AbstractSimulationSystem {

    /**
     * Earliest pending event, or null after any removal; processEvent then reads the head of the
     * tree instead.
     */
    private MDEvent topEvent = null;
    /**
     * Event times are relative to the current time. After each processed event, every surviving
     * event is shifted down by the elapsed dt.
     */
    private BTree events = new BTree();
    private MDEventManager eventManager = new MDEventManager();
    private long collisionNumber = 0L;
    /**
     * dummy time. When this dummy time is set to positive number,
     * DUMMY event is generated in each 'dummyTime'.
     */
    protected double dummyTime = -1.0;
    private MDDummy dummyEvent = new MDDummy(-1.0);
    private Particle[] particles;
    private MathVector[] anchorPos;
    /**
     * Time elapsed since each anchor was set. A position is always rebuilt as anchor plus velocity
     * times this time.
     */
    private HPSummation[] deltaTimes;
    private MathVector calc_col1;
    private MathVector calc_col2;

    protected MDHS(SystemCell sb) {
        super(sb);
        proc_calc = UMD.createVector(sb.getDimension());
    }

    /**
     * initializes dynamic state of this system.
     */
    protected final void initSystem() {
        // initPrivateData fills the particle, anchor and time arrays that later steps read.
        // initCollision allocates the scratch vectors checkCollision uses. Both run before any
        // event is created.
        initPrivateData();
        initCollision();
        collisionNumber = 0L;
        initMovement();
        initRefresh();
        initDummy();
    }

    /**
     * initialize the system collision setting.
     */
    protected void initCollision() {
        calc_col1 = UMD.createVector(getSystemCell().getDimension());
        calc_col2 = UMD.createVector(getSystemCell().getDimension());
        calc_col3 = UMD.createVector(getSystemCell().getDimension());
        calc_col4 = UMD.createVector(getSystemCell().getDimension());
        InitCollisionIterator initCollisionIterator = new InitCollisionIterator();
        SubCell[] subbxs = getSystemCell().getSubCells();
        for (int i = 0; i < subbxs.length; i++) {
            SubCell cell = subbxs[i];
            initCollisionIterator.setSubCell(cell);
            cell.execIteration(initCollisionIterator);
        }
    }

    private class InitCollisionIterator implements ParticleIterator {
        private SubCell subCell;

        private void setSubCell(SubCell sc) {
            subCell = sc;
        }//--setSubCell

        public void iterate(Particle p) {
            scanSubCellProxy(p, subCell);
        }//--iterate
    }//--InitCollisionIterator

    /**
     * checks surroundings of a particle <code>sp1</code>
     * in <code>cell</code>.
     */
    protected final void scanSubCellProxy(Particle sp1, SubCell cell) {
        SubCellProxy[] proxies = cell.getSubCellProxies();
        checkCollisionIterator.setTargetParticle(sp1);
        for (int k = 0; k < proxies.length; k++) {
            final SubCellProxy tcell = proxies[k];
            checkCollisionIterator.setSubCell(tcell);
            tcell.execIteration(checkCollisionIterator);
        }//--for
    }//--scanSubCellProxy

    private CheckCollisionIterator checkCollisionIterator = new CheckCollisionIterator();
    /**
     * Stands for "never" when a velocity component is zero.
     */
    static final double limt = 1E30;
    static final double awar = 1e-07;
    private MathVector proc_calc;
    private MathVector calc_col3;
    private MathVector calc_col4;

    private class CheckCollisionIterator implements ParticleIterator {
        private SubCellProxy subCellProxy;
        private Particle sp1;

        private void setSubCell(SubCellProxy sc) {
            subCellProxy = sc;
        }//--setSubCell

        private void setTargetParticle(Particle p) {
            sp1 = p;
        }//--setTargetParticle

        public void iterate(Particle sp2) {
            checkCollision(sp1, sp2, subCellProxy.getOffset());
        }//--iterate
    }//--CheckCollisionIterator

    /**
     * creates a collision event for particles <code>sphere1</code> and <code>sphere2</code>.
     */
    protected final void checkCollision(Particle sphere1, Particle sphere2, MathVector offset) {
        if (sphere2 == sphere1) return;
        final MathVector mr = sphere1.getPos();
        final MathVector mv = sphere1.getVel();
        // required: sv = sphere1 - sphere2 [vel]
        calc_col1.substitute(mv);
        final MathVector sv = calc_col1.subs(sphere2.getVel());
        // required: sr = sphere2 - sphere1 [pos]
        calc_col2.substitute(sphere2.getPos());
        // required: sr = sphere2 - sphere1 + dist
        final MathVector sr = calc_col2.subs(mr).adds(offset);
        // Contact distance is the sum of the two radii.
        final double d = (sphere1.getDiameter() + sphere2.getDiameter()) / 2.0;
        final double c = sr.getSquare() - d * d;
        if (c < -0.0001)
            System.out.println("cross ?! " + c);
        // With sr and sv as above, the gap at time t is sr - sv*t, so contact solves a*t^2 + b*t +
        // c = 0.
        final double a = sv.getSquare();
        final double b = -2.0 * sr.innerProduct(sv);
        final double det = b * b - a * c * 4.0;
        if (det < 0.0) return;
        else if (b > 0 || a == 0.0) return; // parting, or no relative motion
        // t2 is the larger root. t1 is taken from the product of roots c/a, which avoids
        // cancellation. Example: sr=(3,0), sv=(1,0), d=1 gives a=1, b=-6, c=8, det=4, t2=4, t1=2.
        final double t2 = -(b - Math.sqrt(det)) / (2.0 * a);
        final double t1 = Math.max(0.0, c / a / t2); // touching by rounding and approaching: collide now
        addEvent(getEventManager().getCollisionEvent(t1, sphere1, sphere2, offset));
    }//--checkCollision

    /**
     * initializes movement events for particles in System.
     */
    protected void initMovement() {
        Particle[] spheres = getSystemCell().getParticles();
        for (int i = 0; i < spheres.length; i++) {
            checkMovement(spheres[i]);
        }//--for
    }//--initMovement

    /**
     * creates movement events for a particle <code>s</code>.
     */
    protected void checkMovement(Particle s) {
        //---calculate time from now until particle reaches up to boundary
        MathVector pos = s.getPos();
        MathVector vel = s.getVel();
        SubCell cell = getSystemCell().getSubCells()[s.getSubIndex()];
        // Boundary times are pushed 1e-7 of the cell width past the edge, so at the move event the
        // particle lies in the next cell.
        double delta = cell.getRange().width() * 1.0E-7;
        double tx;
        RealRange range = cell.getRange();
        for (int i = 0; i < pos.getDimension(); i++) {
            tx = limt;
            if (vel.v(i) != 0.0) {
                if (vel.v(i) > 0.0)
                    tx = (delta + range.end(i) - pos.v(i)) / vel.v(i);
                else
                    tx = (range.pos(i) - delta - pos.v(i)) / vel.v(i);
            }//--if
            // One move event is made per axis with a finite positive time. The earliest fires
            // first, and its removal drops the rest for this particle.
            if (tx < limt && tx > 0.0) {
                addEvent(getEventManager().getMoveEvent(tx, s));
            }//--if
        }//--for
    }//--checkMovement

    /**
     * creates refresh event.
     */
    protected void initRefresh() {
        // Refresh period is the system size length over ten, divided by the mean speed of up to
        // the first ten particles. Example: length 20 and mean speed 0.5 give 4.
        int num = 10;
        double velocity = 0.0;
        num = Math.min(num, getSystemCell().getParticles().length);
        for (int i = 0; i < num; i++)
            velocity += getSystemCell().getParticles()[i].getVel().getLength();
        velocity /= (double) num;
        double time = getSystemCell().getSize().getLength() / 10.0 / velocity;
        addEvent(getEventManager().getRefreshEvent(time));
    }//--initRefresh

    private void initPrivateData() {
        particles = getSystemCell().getParticles();
        deltaTimes = new HPSummation[particles.length];
        anchorPos = new MathVector[particles.length];
        for (int i = 0; i < particles.length; i++) {
            deltaTimes[i] = new HPSummation();
            // Anchors are copies, so later writes to the particle position do not move them.
            anchorPos[i] = particles[i].getPos().getCopy();
        }//--for
    }

    private void initDummy() {
        if (dummyTime > 0.0) {
            dummyEvent.setTime(dummyTime);
            addEvent(dummyEvent);
            // Resynchronises the top event with the tree head.
            topEvent = (MDEvent) events.firstElement();
        }//--if
    }//--initDummy

    /**
     * gets event manager.
     */
    protected final MDEventManager getEventManager() {
        return eventManager;
    }//--getEventManager

    /**
     * gets number of events.
     */
    protected final int getEventNumber() {
        return events.size();
    }//--getEventNumber

    /**
     * adds an event
     */
    public final void addEvent(MDEvent e) {
        // A null top means an empty queue or a recent removal; the tree head is then re-read.
        if (topEvent == null) {
            events.addElement(e);
            topEvent = (MDEvent) events.firstElement();
            return;
        }//--if
        // Equal times fall to the else branch, so the newer event becomes the top.
        if (e.getTime() > topEvent.getTime()) {
            // A later event related to the pending top is handed back to the manager instead of
            // being queued.
            if (topEvent.related(e)) {
                getEventManager().storeEvent(e);
                return;
            }//--if
        } else {
            topEvent = e;
        }//--if
        events.addElement(e);
    }//--addEvent

    /**
     * gets number of collisions.
     */
    public final long getCollisionNumber() {
        return collisionNumber;
    }//--getCollisionNumber

    /**
     * clears all events
     */
    public final void clearEvent() {
        Enumeration e = events.elements();
        while (e.hasMoreElements()) {
            // All events, including the dummy instance, go back to the manager before the tree is
            // emptied.
            getEventManager().storeEvent((MDEvent) e.nextElement());
        }//--while
        events.removeAllElements();
        topEvent = null;
    }//--clearEvent

    /**
     * removes the event <code>tev</code> and subtracts <code>dt</code> from the times of the others.
     */
    public final void removeEvent(MDEvent tev, double dt) {
        if (events.isEmpty()) return;
        Enumeration e = events.elements();
        while (e.hasMoreElements()) {
            MDEvent ev = (MDEvent) e.nextElement();
            // The matched event is dropped without being stored, so the same instance can be added
            // again later.
            if (ev == tev) {
                // once issued event instance could be re-injected (see dummyEvent)
                events.removeElement(ev);
            } else {
                ev.sub(dt);
            }//--if
        }//--while
        topEvent = null;
    }//--removeEvent

    public final void removeEvent(Particle particle, double dt) {
        if (events.isEmpty()) return;
        Enumeration e = events.elements();
        while (e.hasMoreElements()) {
            MDEvent ev = (MDEvent) e.nextElement();
            // Every event involving the particle, including the one just processed, is recycled;
            // all others advance by dt.
            if (ev.about(particle)) {
                getEventManager().storeEvent(ev);
                events.removeElement(ev);
            } else {
                ev.sub(dt);
            }//--if
        }//--while
        topEvent = null;
    }//--removeEvent

    public final void removeEvent(Particle particle1, Particle particle2, double dt) {
        if (events.isEmpty()) return;
        Enumeration e = events.elements();
        while (e.hasMoreElements()) {
            MDEvent ev = (MDEvent) e.nextElement();
            // Events about either particle, including the processed collision, are recycled; all
            // others advance by dt.
            if (ev.about(particle1) || ev.about(particle2)) {
                getEventManager().storeEvent(ev);
                events.removeElement(ev);
            } else {
                ev.sub(dt);
            }//--if
        }//--while
        topEvent = null;
    }//--removeEvent

    public final double stepSystem() {
        return processEvent();
    }

    /**
     * calculates the nearest event.
     */
    protected final double processEvent() {
        if (events.isEmpty()) {
            throw new RuntimeException("No event occured.");
        }//--if
        MDEvent ev = topEvent;
        if (ev == null) { // top event is reset by removeEvent()
            ev = (MDEvent) events.firstElement();
        }//--if
        // The top event's time is the step length. All particles are advanced by it before the
        // event is handled.
        double dt = ev.getTime();
        processParticles(dt);
        switch (ev.getType()) {
            case 1: // move
                moveEvent((MDMove) ev);
                break;
            case 2: // collision
                collisionEvent((MDCollision) ev);
                collisionNumber++;
                break;
            case 3: // refresh
                refreshEvent((MDRefresh) ev);
                break;
            case 4: // dummy
                dummyEvent((MDDummy) ev);
                break;
            default:
                throw new RuntimeException("Bad event label");
        }//--switch
        return dt;
    }//--processEvent

    /**
     * processes DUMMY event
     */
    protected void dummyEvent(MDDummy ev) {
        // This instance is removed without recycling and the others are shifted by its time. It is
        // then re-queued a full dummyTime ahead.
        removeEvent(ev, ev.getTime()); // must remove instance which must have been already issue before re-injection
        ev.setTime(dummyTime);
        topEvent = null;
        addEvent(ev);
    }

    protected void refreshEvent(MDRefresh e) {
        // Anchors are set to the current positions first, so clearing and rebuilding all events
        // starts from the present state with zero elapsed time.
        updateAllAnchorPos();
        clearEvent();
        getSystemCell().refreshParticles();
        initMovement();
        initCollision();
        initRefresh();
        // The dummy period restarts from each refresh.
        initDummy();
    }

    protected final void processParticles(double dt) {
        for (int i = 0; i < particles.length; i++) {
            deltaTimes[i].add(dt);
            // The particle's own position vector is overwritten with anchor plus velocity times
            // elapsed time.
            getCurrentPos(particles[i].getPos(), i);
        }//--for
    }//--processParticles

    /**
     * gets current position of a particle.
     */
    protected final void getCurrentPos(MathVector pos, int index) {
        final Particle p = particles[index];
        pos.substitute(p.getVel());
        pos.mults(deltaTimes[index].get());
        pos.adds(anchorPos[index]);
        if (getSystemCell().applyBoundaryCondition(pos, p)) updateAnchorPos(index); // a wall may have turned the velocity
    }//--getCurrentPos

    protected final void updateAnchorPos(int index) {
        anchorPos[index].substitute(particles[index].getPos());
        deltaTimes[index].reset();
    }//--updateAnchorPos

    protected final void updateAllAnchorPos() {
        for (int i = 0; i < particles.length; i++) {
            updateAnchorPos(i);
        }//--for
    }//--updateAllAnchorPos

    protected void collisionEvent(MDCollision e) {
        // UPDATE anchor --START
        updateAnchorPos(e.getParticle1().getParticleIndex());
        updateAnchorPos(e.getParticle2().getParticleIndex());
        // UPDATE anchor --END
        double dt = e.getTime();
        final Particle ms = e.getParticle1();
        final Particle ss = e.getParticle2();
        MathVector pb = e.getOffset();
        // required: sr = ss.pos + offset
        calc_col4.substitute(ss.getPos());
        final MathVector sr = calc_col4.adds(pb);
        final MathVector sv = ss.getVel();
        final MathVector mr = ms.getPos();
        calc_col1.substitute(sr);
        // n is the unit vector from ms to the image of ss.
        final MathVector n = calc_col1.subs(mr).normalize(); // [sr] is not needed after this
        calc_col2.substitute(ms.getVel());
        final MathVector mv = calc_col2.subs(sv); //  required: mv = ms.vel - ss.vel
        final double mm = ms.getMass();
        final double sm = ss.getMass();
        // n becomes 2/(mm+sm) * ((v1-v2)·n) along n; ss gains mm*n and ms loses sm*n. Example:
        // unit masses, v1=(1,0), v2=0, n=(1,0) gives n=(1,0), so the velocities swap.
        n.mults(2.0 / (mm + sm) * mv.innerProduct(n));
        // n is copied here because it is scaled in place by sm below.
        calc_col3.substitute(n);
        final MathVector svd = calc_col3.mults(mm).adds(sv);
        final MathVector mvd = mv.subs(n.mults(sm)).adds(sv);
        // Both new velocities are computed before either is written, since sv is the live velocity
        // of ss.
        ms.getVel().substitute(mvd);
        ss.getVel().substitute(svd);
        // The scratch vectors are no longer needed from here, so the collision scans below may
        // reuse them.
        removeEvent(ms, ss, dt); // removes ALL related events
        // must search all related particles

        scanSubCellProxy(ms, getSystemCell().getSubCells()[ms.getSubIndex()]);
        checkMovement(ms);
        scanSubCellProxy(ss, getSystemCell().getSubCells()[ss.getSubIndex()]);
        checkMovement(ss);
    }//--collisionEvent

    protected void moveEvent(MDMove e) {
        moveEvent(e.getParticle(), e.getTime());
    }//--moveEvent

    private void moveEvent(Particle p, double dt) {
        // UPDATE anchor --START
        updateAnchorPos(p.getParticleIndex());
        // UPDATE anchor --END
        Particle ms = p;
        // The particle is taken from the cell its index names and placed in the cell containing
        // its current position.
        SubCell cell = getSystemCell().getSubCells()[ms.getSubIndex()];
        cell.removeParticle(ms);
        SubCell tcell = getSystemCell().getSubCell(ms.getPos());
        tcell.addParticle(ms);
        removeEvent(ms, dt); //  removes ALL related events
        // must search all related particles

        checkMovement(ms);
        // Collisions are searched from the new cell's proxies.
        scanSubCellProxy(ms, tcell);
    }//--moveEvent
}//--MDHS
