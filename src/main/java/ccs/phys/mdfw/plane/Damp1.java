/*
 * Runs a 2D hard-sphere simulation whose collisions lose energy. getMD sizes a cell from density
 * and unitNum, places particles with HSSimple1.initParticles, and returns a Damp system. main
 * attaches a Projector with observation interval 80 and starts it. Damp overrides the collision
 * event so that both velocity changes are scaled by damp.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.MDCollision;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.observer.Projector;

/**
 * 衝突に減衰を入れた剛体球系です．
 **/
public class Damp1 {
	/**
	 * 減衰項を導入した剛体球系の例．
	 **/
	public static void main(String[] args) {
		double density = 0.8;
		int unitNum = 12;
		double subcellSize = 2.2;
		double damp = 0.9;
		MDHS2D md = getMD(density, unitNum, subcellSize, damp);

		SystemObserver ob = new Projector();
		ob.setObservationInterval(80);
		md.addObserver(ob);
		
		md.start();
	}

	public static MDHS2D getMD(double density, int unitNum, double subcellSize, double damp) {
		double full = UMD2D.getHexagonalSize(density, unitNum);
		System.out.println("Size:" + full);

		// The subcell count is the cell size divided by subcellSize, truncated; for example, full
		// 20 with 2.2 gives 9.
		SystemCell2D sys = SystemCell2D.getSystemCell(full, (int)(full / subcellSize));
		HSSimple1.initParticles(sys, density, unitNum, 1D);
		return new Damp(sys, damp);
	}
	
	static class Damp extends MDHS2D {
		private double damp = 1D;
		
		Damp(SystemCell2D sb, double damp) {
			super(sb);
			this.damp = damp;
		}

		/**
		 * These working vectors are reused for every collision.
		 */
		private Vector2D rjWork = new Vector2D();
		private Vector2D rijWork = new Vector2D();
		private Vector2D vijWork = new Vector2D();
		private Vector2D dviWork = new Vector2D();
		private Vector2D dvjWork = new Vector2D();
		
		protected final void collisionEvent(MDCollision e) {
			//各パーティクルについて衝突を探す．
			updateAnchorPos(e.getParticle1().getParticleIndex());
			updateAnchorPos(e.getParticle2().getParticleIndex());

			double dt = e.getTime();

			Particle si = e.getParticle1();
			Particle sj = e.getParticle2();
			MathVector pb = e.getOffset();
			// sj's position is copied into rjWork and shifted there by the offset.
			rjWork.substitute(sj.getPos());
			MathVector rj = rjWork.adds(pb);
			MathVector vj = sj.getVel();
			MathVector ri = si.getPos();
			MathVector vi = si.getVel();
			rijWork.substitute(ri);
			MathVector rij = rijWork.subs(rj);
			vijWork.substitute(vi);
			MathVector vij = vijWork.subs(vj);
			double b = rij.innerProduct(vij);
			double mi = si.getMass();
			double mj = sj.getMass();
			double sig = 0.5 * (si.getDiameter() + sj.getDiameter());
			// Without damp this is the elastic factor -2b/(sig²(mi+mj)) for spheres touching at
			// distance sig. damp 1 keeps the exchange elastic, and 0.9 scales both velocity
			// changes to 90 percent.
			double a = -2.0 * b / sig / sig / (mi+mj) * damp;
			dviWork.substitute(rij);
			// i gains mj·a·rij and j loses mi·a·rij, so the momentum changes are equal and
			// opposite.
			vi.adds(dviWork.mults(mj * a));
			dvjWork.substitute(rij);
			vj.subs(dvjWork.mults(mi * a));
			// After the velocities change, the pair's pending event is removed, and each particle
			// is rescanned in its own subcell.
			removeEvent(si, sj, dt);
	
			scanSubCellProxy(si, getSystemCell().getSubCell(si.getPos()));
			checkMovement(si);
			scanSubCellProxy(sj, getSystemCell().getSubCell(sj.getPos()));
			checkMovement(sj);
		}
	}
}
