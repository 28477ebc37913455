/*
 * Runs a hard-sphere molecular dynamics demo in three dimensions. main builds the system with
 * getMD, which sizes the cell for an FCC lattice and fills it with initParticles, then adds a 3D
 * projector and starts it.
 */
package ccs.phys.mdfw.d3;

import ccs.comp.d3.ColorRenderer;
import ccs.math.MathVector;
import ccs.math.Vector3D;
import ccs.phys.mdfw.UMD;
import ccs.phys.mdfw.observer.Projector3D;

/**
Simple MD with Hard Sphere.
*/
public class HSSimple1 {
	public static void main(String[] args) {
		double density = 0.7; // density
		int unitNum = 4;
		double subcellSize = 2.0;
		
		MDHS3D md = getMD(density,unitNum,subcellSize);

		Projector3D ob = new Projector3D(300,300);
		// With 4 units the projector draws every 64 steps.
		ob.setObservationInterval(unitNum*unitNum*unitNum);
		ob.setSteadyRenderer(new ColorRenderer(null));
		md.addObserver(ob);

		md.start();
	}

	public static MDHS3D getMD(double density,int unitNum, double subcellSize) {
		double full = UMD3D.getFCCSize(density,unitNum);
		System.out.println("Size:" + full);
		// The cell is split into (int)(full/subcellSize) subcells per side.
		SystemCell3D sys = SystemCell3D.getSystemCell(full,(int)(full/subcellSize));
		initParticles(sys,density,unitNum,1.0);
		return new MDHS3D(sys);
	}
	
	protected static void initParticles(SystemCell3D cell,double density,int unitNum,double energy) {
		MathVector[] lattice = UMD3D.makeConfigFCC(density,unitNum);

		for (int i=0;i<lattice.length;i++) {
			Particle3D curParticle = new Particle3D(
				lattice[i],
				new Vector3D(),
				1.0,1.0);			
				 
			// A lattice site is kept only if its sphere overlaps no particle already added, so
			// fewer particles than sites may result.
			if (cell.overlap(curParticle) == null) {
				cell.addParticle(curParticle);
			}
		}
		int tnum = cell.getParticles().length;

		System.out.println("Num = " + tnum + " (" + lattice.length +")");
		double dens = tnum/cell.getVolume();
		// The second value is the packing fraction, since each unit-diameter sphere has volume
		// pi/6.
		System.out.println("Density = " + dens + " : " + (dens*Math.PI/6.0));
		UMD.velocityDistribute(cell.getParticles(), energy/1.5);
	}

}
