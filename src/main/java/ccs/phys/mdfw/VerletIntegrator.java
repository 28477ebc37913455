/*
 * Advances the particles one step at a time with velocity Verlet. Each process call first moves
 * positions using the current velocity and the previous force. It then lets the cell apply its
 * boundary condition and refresh, evaluates forces at the new positions, and updates velocities
 * with the mean of the old and new forces. Positions and velocities are held as a large base plus
 * small running increments that are folded into the base periodically. init must run before
 * process, because it sizes the per-particle arrays and fills previousForce.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

/**
 * This class provides a numerical integrator using Verlet algorism.
 */
public class VerletIntegrator implements MDProcessor{	
	private SystemCell systemCell;
	private ForceCalculator forceCalculator;	
	private double stepTime;

	private Particle[] particles;
	/**
	 * The two force arrays are swapped at the end of each step, so previousForce always holds the
	 * force the last position update was based on.
	 */
	private MathVector[] previousForce;
	private MathVector[] currentForce;
	
	/* for canceling error. */
	private MathVector[] largePositionBuffer;
	private MathVector[] smallPositionBuffer;
	private MathVector[] smallPosition2Buffer;
	private MathVector[] largeVelocityBuffer;
	private MathVector[] smallVelocityBuffer;
	
	/**
	 * Number of steps between foldings of the small increments into the large buffers;
	 * currentBufferTime counts up to it.
	 */
	private int bufferTime;
	private int currentBufferTime;
	/**
	 * Shared scratch returned by getCurrentPos and getCurrentVel, so each result must be copied
	 * before the next call overwrites it.
	 */
	private MathVector bufferValue;

	/**
	 * Scratch vectors sized to the cell dimension and reused for every particle, avoiding a new
	 * allocation per particle per step.
	 */
	private MathVector next_calc;
	private MathVector next_result;
	private MathVector next_force;

	public VerletIntegrator(SystemCell systemCell, 
			ForceCalculator forceCalculator, double stepTime){
		this.systemCell = systemCell;
		this.forceCalculator = forceCalculator;
		this.stepTime = stepTime;
		this.next_calc = UMD.createVector(systemCell.getDimension());
		this.next_result = UMD.createVector(systemCell.getDimension());
		this.next_force = UMD.createVector(systemCell.getDimension());
		this.bufferValue = UMD.createVector(systemCell.getDimension());
	}
	
	public boolean canCalculateFrictionalForce(){ return false; }

	/**
	 * The copy gets no per-particle arrays from this instance; they are created only when init
	 * runs on the copy.
	 */
	public SystemProcessor getCopy(SystemCell systemCell){
		return new VerletIntegrator(systemCell, forceCalculator.getCopy(systemCell), stepTime);
	}

	public void setTimeStep(double t){ stepTime = t; }
	public void setForceCalculator(ForceCalculator f){ forceCalculator = f; }
	public ForceCalculator getForceCalculator(){ return forceCalculator; }
	
	public void init(SimulationSystem sys){
		this.systemCell = sys.getSystemCell();
		particles = systemCell.getParticles();
		int num = particles.length;

		// Arrays are reallocated only when the particle count changes; otherwise the existing
		// vectors are reused and overwritten.
		if(previousForce == null || previousForce.length != num){
			int dim = systemCell.getDimension();

			previousForce = new MathVector[num];
			currentForce = new MathVector[num];
			
			this.largePositionBuffer = new MathVector[num];
			this.smallPositionBuffer = new MathVector[num];
			this.smallPosition2Buffer = new MathVector[num];
			this.largeVelocityBuffer = new MathVector[num];
			this.smallVelocityBuffer = new MathVector[num];

			for(int i=0; i<num; i++){
				previousForce[i] = UMD.createVector(dim);
				currentForce[i] = UMD.createVector(dim);
				
				largePositionBuffer[i] = UMD.createVector(dim);
				smallPositionBuffer[i] = UMD.createVector(dim);
				smallPosition2Buffer[i] = UMD.createVector(dim);
				largeVelocityBuffer[i] = UMD.createVector(dim);
				smallVelocityBuffer[i] = UMD.createVector(dim);
			}
		}

		forceCalculator.init(systemCell);
		initCancellationBuffer();

		// Forces at the starting positions seed previousForce for the first position update; this
		// needs forceCalculator.init to have run just before.
		for(int i=0; i<num; i++)
			forceCalculator.getForceForParticle(i, previousForce[i]);
	}
	
	private void initCancellationBuffer(){
		// For example, stepTime 0.01 gives (int)(100)/4 = 25, so preventCancellation folds on
		// every 26th step; a stepTime above 1 gives 0 and folds on every step.
		bufferTime = (int)(1.0 / stepTime) / 4;
		currentBufferTime = 0;
		
		int num =particles.length;
		for(int i=0; i<num; i++){
			largePositionBuffer[i].substitute(particles[i].getPos());
			smallPositionBuffer[i].zero();
			smallPosition2Buffer[i].zero();
			largeVelocityBuffer[i].substitute(particles[i].getVel());
			smallVelocityBuffer[i].zero();
		}
	}
	
	/** Performs one step numerical integration. 
	 * Once the position vector is calculated, the position of particles in @systemCell is replaced.
	 */
	public void process(){
		// Forces are computed only after positions are moved and the cell refreshed, because the
		// velocity update needs the force at the new positions.
		forceCalculator.nextStep();
		calculateNextPosition();
		preventCancellation();
		systemCell.refreshParticles();
		calculateCurrentForce();
		calculateNextVelocity();
	}
	
	private void resetParticle(int particle){
		largePositionBuffer[particle].substitute(particles[particle].getPos());
		smallPositionBuffer[particle].zero();
		smallPosition2Buffer[particle].zero();
		largeVelocityBuffer[particle].substitute(particles[particle].getVel());
		smallVelocityBuffer[particle].zero();
	}
	
	private void preventCancellation(){
		if(currentBufferTime >= bufferTime){
			currentBufferTime = 0;
			int num = particles.length;
			for(int i=0; i<num; i++){
				largePositionBuffer[i].adds(smallPositionBuffer[i]);
				// The second-order position increments move into the first-order buffer, so no
				// accumulated displacement is lost when the large part absorbs the small one.
				smallPositionBuffer[i].substitute(smallPosition2Buffer[i]);
				smallPosition2Buffer[i].zero();
				largeVelocityBuffer[i].adds(smallVelocityBuffer[i]);
				smallVelocityBuffer[i].zero();
			}
		}else{
			currentBufferTime++;
		}
	}
	
	private MathVector getCurrentPos(int particle){
		bufferValue.substitute(largePositionBuffer[particle]);
		bufferValue.adds(smallPositionBuffer[particle]);
		bufferValue.adds(smallPosition2Buffer[particle]);
		return bufferValue;
	}
	
	private MathVector getCurrentVel(int particle){
		bufferValue.substitute(largeVelocityBuffer[particle]);
		return bufferValue.adds(smallVelocityBuffer[particle]);
	}

	private void calculateCurrentForce(){
		int num = particles.length;
		for(int i=0; i<num; i++)
			forceCalculator.getForceForParticle(i, currentForce[i]);
	}
	
	private void calculateNextPosition(){
		systemCell.getSize();
		double stepTime2 = stepTime * stepTime / 2.0;
		Particle particle;

		int num = particles.length;
		// Updates the position using velocity and the previous force.
		for(int i=0; i<num; i++){
			particle = particles[i];

			next_result.substitute(particle.getVel());
			next_result.mults(stepTime);
			smallPositionBuffer[i].adds(next_result);		
			
			next_calc.substitute(previousForce[i]);
			next_calc.mults(stepTime2 / particle.getMass());			
			smallPosition2Buffer[i].adds(next_calc);
			
			MathVector pos = this.getCurrentPos(i);
			// If the boundary condition moved the position, the buffers restart from the new
			// position and current velocity, so the old increments cannot carry the pre-boundary
			// coordinate forward.
			if(systemCell.applyBoundaryCondition(pos, particle)){
				particle.getPos().substitute(pos);
				this.resetParticle(i);
			}else{
				particle.getPos().substitute(pos);
			}			
		}
	}
	
	private void calculateNextVelocity(){
		double stepTime2 = stepTime / 2.0;
		Particle particle;

		int num = particles.length;
		// Updates the velocity vector for next step.
		for(int i=0; i<num; i++){
			particle = particles[i];
			
			// Velocity gets (F_prev + F_cur) * dt / (2m), the trapezoidal half-step pair of
			// velocity Verlet.
			next_calc.substitute(previousForce[i]);
			next_calc.adds(currentForce[i]);
			next_calc.mults(stepTime2 / particle.getMass());			
			
			smallVelocityBuffer[i].adds(next_calc);
			
			particle.getVel().substitute(this.getCurrentVel(i));
		}

		// Swapping instead of copying lets the old previousForce array serve as scratch that
		// calculateCurrentForce overwrites next step.
		MathVector[] tmp = previousForce;
		previousForce = currentForce;
		currentForce = tmp;
	}


	public String getInfo(){
		StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
		sb.append(forceCalculator.getInfo());
		return sb.toString();
	}



}
