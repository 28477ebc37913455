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
			ec.setObservationInterval(20);
			addObserver(ec);
		}
		
	    /*******************************
	    reused work vectors for the collision calculation
	     ********************************/
	    private Vector3D calc_col1 = new Vector3D();
	    private Vector3D calc_col2 = new Vector3D();
	    private Vector3D calc_col3 = new Vector3D();
	    private Vector3D calc_col4 = new Vector3D();
	    private Vector3D calc_col5 = new Vector3D();
		
		protected final void collisionEvent(MDCollision e) {
			updateAnchorPos(e.getParticle1().getParticleIndex());
			updateAnchorPos(e.getParticle2().getParticleIndex());
			
			double dt = e.getTime();
			Particle si = e.getParticle1();
			Particle sj = e.getParticle2();

			MathVector pb = e.getOffset();

			calc_col1.substitute(sj.getPos());
			MathVector rj = calc_col1.adds(pb);
			MathVector vj = sj.getVel();
			MathVector ri = si.getPos();
			MathVector vi = si.getVel();
			calc_col2.substitute(ri);
			MathVector rij = calc_col2.subs(rj);
			calc_col3.substitute(vi);
			MathVector vij = calc_col3.subs(vj);

			double b = rij.innerProduct(vij);

			double mi = si.getMass();
			double mj = sj.getMass();
			double sig = 0.5*(si.getDiameter() + sj.getDiameter());
			double a = -2.0*b/sig/sig/(mi+mj)*damp;

			calc_col4.substitute(rij);
			vi.adds(calc_col4.mults(mj*a));
			calc_col5.substitute(rij);
			vj.subs(calc_col5.mults(mi*a));

			removeEvent(si,sj,dt);
			scanSubCellProxy(si,getSystemCell().getSubCell(si.getPos()));
			checkMovement(si);
			scanSubCellProxy(sj,getSystemCell().getSubCell(sj.getPos()));
			checkMovement(sj);
		}
		
		// restores the kinetic energy lost by the damped collisions
		class EnergyCharger extends SystemObserver {
	        long nextNum = 0;
			public void observe(SimulationSystem sys) {
			    if (nextNum < getCollisionNumber()) {
			        int num = getSystemCell().getParticleNumber();
			        nextNum += num;
			        Particle[] particles = getSystemCell().getParticles();
			        for (int i=0;i<particles.length;i++) {
						particles[i].getVel().mults(1.0/damp);
					}
			        refreshEvent(null);
			    }
			}
		}
	}
}
