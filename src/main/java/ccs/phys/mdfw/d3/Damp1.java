/*
 * Runs a 3D hard-sphere simulation where each collision applies only a damp fraction of the
 * elastic impulse, and an observer periodically scales all velocities by the inverse of that
 * fraction to restore kinetic energy. main builds the cell through getMD, attaches a renderer and
 * starts the run.
 */
package ccs.phys.mdfw.d3;

import ccs.comp.d3.ColorRenderer;
import ccs.math.MathVector;
import ccs.math.Vector3D;
import ccs.phys.mdfw.MDCollision;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.observer.Projector3D;

/**
Simple MD with Hard Sphere and damped collisions.
*/
public class Damp1 {
	public static void main(String[] args) {
		double density = 0.3; // density
		int unitNum = 4;
		double subcellSize = 2.5;
		double damp = 0.9;
		
		MDHS3D md = getMD(density,unitNum,subcellSize,damp);

		Projector3D ob = new Projector3D(300,300);
		// With unitNum 4, the projector observes every 64 steps.
		ob.setObservationInterval(unitNum*unitNum*unitNum);
		ob.setSteadyRenderer(new ColorRenderer(null));
		md.addObserver(ob);

		md.start();
	}

	public static MDHS3D getMD(double density,int unitNum, double subcellSize,double damp) {
		double full = UMD3D.getFCCSize(density,unitNum);
		System.out.println("Size:" + full);
		SystemCell3D sys = SystemCell3D.getSystemCell(full,(int)(full/subcellSize));
		HSSimple1.initParticles(sys,density,unitNum,1);
		
		return new Damp(sys,damp);
	}
	
	static class Damp extends MDHS3D {
	    private double damp = 1;
	
		Damp(SystemCell3D cell,double damp) {
			super(cell); this.damp = damp;
			
			EnergyCharger ec = new EnergyCharger();
			// Checks for a recharge every 20 observation steps.
			ec.setObservationInterval(20);
			addObserver(ec);
		}
		
	    /*******************************
	    reused work vectors for the collision calculation
	     ********************************/
	    private Vector3D rjWork = new Vector3D();
	    private Vector3D rijWork = new Vector3D();
	    private Vector3D vijWork = new Vector3D();
	    private Vector3D dviWork = new Vector3D();
	    private Vector3D dvjWork = new Vector3D();
		
		protected final void collisionEvent(MDCollision e) {
			// Both particles' anchors are updated before their velocities are changed below.
			updateAnchorPos(e.getParticle1().getParticleIndex());
			updateAnchorPos(e.getParticle2().getParticleIndex());
			
			double dt = e.getTime();
			Particle si = e.getParticle1();
			Particle sj = e.getParticle2();

			MathVector pb = e.getOffset();

			rjWork.substitute(sj.getPos());
			// Shifts particle j by the collision offset so that rij points from the colliding
			// image of j.
			MathVector rj = rjWork.adds(pb);
			MathVector vj = sj.getVel();
			MathVector ri = si.getPos();
			MathVector vi = si.getVel();
			rijWork.substitute(ri);
			MathVector rij = rijWork.subs(rj);
			vijWork.substitute(vi);
			MathVector vij = vijWork.subs(vj);

			// b is the dot product of relative position and relative velocity, which is negative
			// for approaching spheres.
			double b = rij.innerProduct(vij);

			double mi = si.getMass();
			double mj = sj.getMass();
			double sig = 0.5*(si.getDiameter() + sj.getDiameter());
			// The elastic factor scaled by damp: with masses 1, sig 1 and b -2, a =
			// -2*(-2)/1/1/2*0.9 = 1.8, so the normal relative velocity goes from -2 to 1.6, 0.8 of
			// its speed instead of the full 2 that damp 1 gives.
			double a = -2.0*b/sig/sig/(mi+mj)*damp;

			dviWork.substitute(rij);
			// The impulses are weighted by the other particle's mass and act in opposite
			// directions, so total momentum is unchanged.
			vi.adds(dviWork.mults(mj*a));
			dvjWork.substitute(rij);
			vj.subs(dvjWork.mults(mi*a));

			// Once the velocities change, the pair's pending event is removed and both particles
			// are rescanned for new events.
			removeEvent(si,sj,dt);
			scanSubCellProxy(si,getSystemCell().getSubCell(si.getPos()));
			checkMovement(si);
			scanSubCellProxy(sj,getSystemCell().getSubCell(sj.getPos()));
			checkMovement(sj);
		}
		
		// restores the kinetic energy lost by the damped collisions
		class EnergyCharger extends SystemObserver {
	        /**
	         * Collision count that triggers the next recharge; it advances by the particle count
	         * each time.
	         */
	        long nextNum = 0;
			public void observe(SimulationSystem sys) {
			    if (nextNum < getCollisionNumber()) {
			        int num = getSystemCell().getParticleNumber();
			        nextNum += num;
			        Particle[] particles = getSystemCell().getParticles();
			        for (int i=0;i<particles.length;i++) {
						// Dividing by damp undoes one damping factor: with damp 0.9, each velocity
						// grows about 1.11 times.
						particles[i].getVel().mults(1.0/damp);
					}
			        // Every velocity changed, so all scheduled events are refreshed.
			        refreshEvent(null);
			    }
			}
		}
	}
}
