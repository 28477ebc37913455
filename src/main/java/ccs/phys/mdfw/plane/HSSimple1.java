/*
 * Builds and runs a two-dimensional hard-sphere system in a rigid-walled cell and shows it through
 * a Projector. getMD sizes the cell from the density and lattice count, then fills it through
 * initParticles, which places particles on a hexagonal lattice and gives them random velocities.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.UMD;
import ccs.phys.mdfw.observer.Projector;

/**
 *    HS系のテスト．
 *    2次元平面上で動かしてみる．
 **/
public class HSSimple1{
	/**
	 * HS系を実行します．
	 **/
	public static void main(String args[]) {
		double density = 0.4;
		int unitNum = 12;
		double subcellSize = 2.2;
		MDHS2D md = getMD(density, unitNum, subcellSize);

		Projector ob = new Projector();
		// Integer division: with unitNum 12 the interval is 144/10 = 14.
		ob.setObservationInterval(unitNum*unitNum/10);
		ob.setPeriodic(false);
		md.addObserver(ob);

		md.start();
	}

	/**
	 * 剛体壁のセルを持つ，最も単純なHSの系を作ります．
	 * @param density 密度
	 **/
	public static MDHS2D getMD(double density, int unitNum, double subcellSize) {
		double full = UMD2D.getHexagonalSize(density, unitNum);
		System.out.println("Size:" + full);
		// The subcell count is full/subcellSize truncated toward zero.
		SystemCell2D sys = RigidCell2D.getRigidCell(full, (int)(full / subcellSize));
		initParticles(sys, density, unitNum, 1D);
		return new MDHS2D(sys);
	}

	/**
	 * 粒子の設置と，初速度の設定を行います．
	 **/
	protected static void initParticles(SystemCell2D cell, double density, int unitNum, double energy) {
		MathVector[] lattice = UMD2D.makeConfigHexagonal(density, unitNum);
		for(int i=0; i<lattice.length; i++) {
			Particle2D curParticle = new Particle2D(lattice[i], new Vector2D(), 1D, 1D);
			// A particle that overlaps one already added is skipped, so there can be fewer
			// particles than lattice points; the printed density counts only those added.
			if(cell.overlap(curParticle) == null) {
				cell.addParticle(curParticle);
			}
		}
		double tdensity = cell.getParticles().length / UMD.getVolume(cell.getSize());
		System.out.println("Num = " + cell.getParticles().length);
		System.out.println("Density = " + tdensity);

		UMD.randomVelocity(cell.getParticles(), energy);
	}
}
