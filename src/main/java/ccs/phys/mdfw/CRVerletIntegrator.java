/*
 * Advances particle positions and velocities by a velocity-Verlet scheme that also keeps each
 * particle's previous position. From it, a backward-difference velocity is fed to the force
 * calculator before the final velocity update, so forces may depend on velocity. Positions are
 * held split into a base plus two accumulated increments, which are folded together periodically
 * to limit precision loss from adding small increments to large coordinates. init must run before
 * process: it sizes the per-particle arrays, takes the initial forces and back-extrapolates
 * previous positions. A boundary wrap shifts the stored previous position by the same amount and
 * resets the buffers.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * This integrator implements "Constraint-Release Method".
 */
public class CRVerletIntegrator implements MDProcessor {
 
  private SystemCell systemCell;  
  private ForceCalculator forceCalculator; 
  private double stepTime;
  
  private Particle[] particles;
  /*
   *  保持情報
   */
  private MathVector[] previousForce;
  private MathVector[] currentForce;
  
  //use these variables to keep constraint amount of each particle
  private MathVector[] prevPosition;
  private MathVector[] prevVelocity;
  private MathVector[] currentPosition;

  //use these variables to prevent amount cancellation 
  private MathVector[] largePositionBuffer;
  private MathVector[] smallPositionBuffer;
  private MathVector[] smallPosition2Buffer;
  /**
   * bufferTime is the number of steps between buffer folds; currentBufferTime counts the steps
   * since the last fold.
   */
  private int bufferTime;
  private int currentBufferTime;
  //use this variable to return as calculation result value
  private MathVector bufferValue;
  
    /*
     * 以下バッファ用
     */
  private MathVector next_calc;
  /**
   * next_calc, next_result and next_force are scratch vectors shared by all helpers and
   * overwritten within each of them.
   */
  private MathVector next_result;
  private MathVector next_force;

  public CRVerletIntegrator(SystemCell systemCell, ForceCalculator forceCalculator, double stepTime) {
    this.systemCell = systemCell;
    this.forceCalculator = forceCalculator;
    this.stepTime = stepTime;

    next_calc = UMD.createVector(systemCell.getDimension());
    next_result = UMD.createVector(systemCell.getDimension());
    next_force = UMD.createVector(systemCell.getDimension());
    bufferValue = UMD.createVector(systemCell.getDimension());
  }

  public boolean canCalculateFrictionalForce() {
    return true;
  }

  public SystemProcessor getCopy(SystemCell copyCell) {
    // The copy keeps the step time but gets its own force calculator for the copied cell; its
    // buffers are allocated on init.
    return new CRVerletIntegrator(copyCell, forceCalculator.getCopy(copyCell), stepTime);
  }

  public void setTimeStep(double t) {
    stepTime = t;
  }

  public void setForceCalculator(ForceCalculator f) {
    forceCalculator = f;
  }

  public ForceCalculator getForceCalculator() {
    return forceCalculator;
  }

  public void init(SimulationSystem sys) {
    systemCell = sys.getSystemCell();
    particles = systemCell.getParticles();
    int num = particles.length;
    // Arrays are reallocated only when the particle count changes; otherwise they are reused as
    // they are.
    if (previousForce == null || previousForce.length != num) {
      int dim = systemCell.getDimension();
      previousForce = new MathVector[num];
      currentForce = new MathVector[num];
      largePositionBuffer = new MathVector[num];
      smallPositionBuffer = new MathVector[num];
      smallPosition2Buffer = new MathVector[num];
      prevPosition = new MathVector[num];
      prevVelocity = new MathVector[num];
      currentPosition = new MathVector[num];
      for (int i = 0;i<num;i++) {
        previousForce[i] = UMD.createVector(dim);
        currentForce[i] = UMD.createVector(dim);
        largePositionBuffer[i] = UMD.createVector(dim);
        smallPositionBuffer[i] = UMD.createVector(dim);
        smallPosition2Buffer[i] = UMD.createVector(dim);
        prevPosition[i] = UMD.createVector(dim);
        prevVelocity[i] = UMD.createVector(dim);
        currentPosition[i] = UMD.createVector(dim);
      }
    }
    forceCalculator.init(systemCell);

    initCancellationBuffer();

    for (int i = 0;i<num;i++) {
      forceCalculator.getForceForParticle(i,previousForce[i]);
      //save previous position without correction of periodic boundary
      next_calc.substitute(particles[i].getVel());
      next_calc.mults(- stepTime);
      // prevPosition = x - v*dt, a back-extrapolated position for the first backward difference,
      // taken before any boundary correction.
      next_calc.adds(particles[i].getPos());
      prevPosition[i].substitute(next_calc);
    }
  }
  
  private void initCancellationBuffer(){
    // A stepTime of 0.01 gives (int)100/4 = 25. Any stepTime above 0.25 gives 0, and the buffers
    // are then folded on every step.
    bufferTime = (int)(1.0/stepTime)/4;
    currentBufferTime = 0;
    
    int num = particles.length;
    for (int i = 0;i<num;i++) {
      largePositionBuffer[i].substitute(particles[i].getPos());
      smallPositionBuffer[i].zero();
      smallPosition2Buffer[i].zero();
    }
  }

  public void process() {
      // Positions move with the old force, and a predicted velocity is formed. Forces at the new
      // positions with that velocity give the final velocity. Forces are then computed again with
      // the final velocity and swapped in as previousForce for the next step, and positions are
      // wrapped last.
      forceCalculator.nextStep();

      calculateNextPosition();
      preventCancellation();
      calculatePredictedVelocity();
      calculateCurrentForce();
      calculateNextVelocity();

      forceCalculator.nextStep();
      calculateCurrentForce();
      swapForceBuffer();

      updateParticlePos();
      
      systemCell.refreshParticles();
  }
  
  private void resetParticle(int i){
    largePositionBuffer[i].substitute(particles[i].getPos());
    smallPositionBuffer[i].zero();
    smallPosition2Buffer[i].zero();
  }
  
  //validate and move positions of all particles to largePositionBuffer
  private void preventCancellation(){
    // The counter rises from 0 to bufferTime, so with bufferTime 25 a fold happens on every 26th
    // call. A fold keeps large+small+small2 unchanged and only moves the accumulated parts toward
    // the base.
    if(currentBufferTime >= bufferTime){
      currentBufferTime = 0;
      
      int num = particles.length;
      for (int i = 0;i<num;i++) {
        largePositionBuffer[i].adds(smallPositionBuffer[i]);
        smallPositionBuffer[i].substitute(smallPosition2Buffer[i]);
        smallPosition2Buffer[i].zero();
      }      
    }
    else currentBufferTime++;
  }
  
  private MathVector getCurrentPos(int i){
    // Returns the shared bufferValue, so the sum is overwritten by the next call and callers must
    // use or copy it before then.
    bufferValue.substitute(largePositionBuffer[i]);
    bufferValue.adds(smallPositionBuffer[i]);
    bufferValue.adds(smallPosition2Buffer[i]);
    return bufferValue;
  }

  private void calculateCurrentForce() {
    int num = particles.length;
    for (int i = 0;i<num;i++) {
      forceCalculator.getForceForParticle(i,currentForce[i]);
    }
  }

  private void calculateNextPosition() {
    systemCell.getSize();
    // Holds dt²/2. Velocity terms go to smallPositionBuffer and force terms to
    // smallPosition2Buffer, so each sum stays near its own magnitude.
    double stepTime2 = stepTime*stepTime/2;
    
    int num = particles.length;
    for (int i = 0;i<num;i++) {
      Particle particle = particles[i];
      //save current position without correction of periodic boundary
      currentPosition[i].substitute(particle.getPos());
      // X = X + V * delta_t + F * delta_t^2 / (2 m)
      next_result.substitute(particle.getVel());
      next_result.mults(stepTime);
      // next_position = current_velocity * delta_t
      smallPositionBuffer[i].adds(next_result);
      // next_position += current_force * delta_t2 / (2 m)
      next_calc.substitute(previousForce[i]);
      next_calc.mults(stepTime2 / particle.getMass());
      smallPosition2Buffer[i].adds(next_calc);
      // X = X + next_position
      particles[i].getPos().substitute(getCurrentPos(i));
    }
  }

  /**
   * Velocity calculated in this method is only used to prevent ensemble value drifting.
   * And neither results of this operation nor Operation for particles will not be returned by this class,
   * because of inaccuracy of next "particle velocity".
   */
  private void calculatePredictedVelocity() {
    // The formula is the second-order backward difference of x_{n+1}, x_n and x_{n-1}; for
    // example, positions 0, 1, 2 with dt 1 give (6-4+0)/2 = 1. prevVelocity keeps the
    // start-of-step velocity for calculateNextVelocity.
    double halfInverseStepTime = 1 / (2 * stepTime);
    
    int num = particles.length;
    for (int i = 0;i<num;i++) {
      // V = (3X - 4b_current + b_previous) / (2 delta_t)
      next_result.substitute(particles[i].getPos());
      //save current velocity before change
      prevVelocity[i].substitute(particles[i].getVel());
      // next_result = 3 * next_X
      next_result.mults(3);
      // V = - 4 * b_current
      next_calc.substitute(currentPosition[i]);
      next_calc.mults(-4);
      // V += 3 * next_X
      next_calc.adds(next_result);
      // V += b_previous
      next_calc.adds(prevPosition[i]);
      // V *= 1 / (2 delta_t)
      next_calc.mults(halfInverseStepTime);
      // save next velocity
      particles[i].getVel().substitute(next_calc);
    }
  }

  
  private void updateParticlePos(){
    int num = particles.length;
    for (int i = 0;i<num;i++) {
      // Moving the start-of-step position into prevPosition sets up the next step's backward
      // difference.
      prevPosition[i].substitute(currentPosition[i]);
      
      MathVector pos = getCurrentPos(i);
      next_calc.substitute(pos);
      // applyBoundaryCondition changes pos in place and returns true when it did. next_calc then
      // holds old minus new, and subtracting it from prevPosition moves the previous position by
      // the same wrap, so the next backward difference sees no jump.
      if(systemCell.applyBoundaryCondition(pos,particles[i])){
        next_calc.subs(pos);
        particles[i].getPos().substitute(pos);
        //calculate correction vectors of prevPos
        prevPosition[i].subs(next_calc);
        //update position of particle correctly
        resetParticle(i);
      }
      else{
        particles[i].getPos().substitute(pos);
      }
    }
    
  }
  private void calculateNextVelocity() {
    double stepTime2 = stepTime / 2;

    int num = particles.length;
    for (int i = 0;i<num;i++) {
      Particle particle = particles[i];
      
      // Uses the velocity saved before prediction, not the predicted one, plus the average of the
      // previous and current forces.
      next_calc.substitute(previousForce[i]);
      next_calc.adds(currentForce[i]);
      next_calc.mults(stepTime2 / particle.getMass());
      next_calc.adds(prevVelocity[i]);
      // V = V + (F_previous + F_current) * delta_t / (2 m)
      particle.getVel().substitute(next_calc);

    }
  }

  private void swapForceBuffer() {
    // Only the references swap, so previousForce now holds the forces just recomputed with the
    // final velocity, and the old vectors are reused as currentForce next step.
    MathVector tmp[] = previousForce;
    previousForce = currentForce;
    currentForce = tmp;
  }

  public String getInfo() {
    StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
    sb.append(forceCalculator.getInfo());
    return sb.toString();
  }
}
