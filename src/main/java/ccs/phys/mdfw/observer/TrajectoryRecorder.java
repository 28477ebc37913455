/*
 * Writes particle positions, and velocities if switched on, to one text file as lines of values
 * separated by two spaces. prepare must run first, since it takes the particle array and cell from
 * the system and opens the writer. Each observe call then writes one line per recorded particle
 * and flushes, and finish closes the file.
 */
package ccs.phys.mdfw.observer;

import ccs.lang.EasyWriter;
import ccs.math.MathVector;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.SystemObserver;

/**
 * 粒子の軌道を一つのファイルに記録する観測器です．
 **/
public class TrajectoryRecorder extends SystemObserver{
	private String filename;
	private Particle[] particles;
	private SystemCell cell;
	private EasyWriter out;
	
	private boolean recordVelocity = false;
	public TrajectoryRecorder(String filename) {
		this.filename = filename;
	}

	/**
	 * このクラスは最初から全ての軌道を記録するようになっています．特定の粒子だけを追うようになっていないので，その設定を入れます．
	 * そのように指定したい場合はtargetIndexに値を入れてください．指定しない場合は，マイナスの値を入れて下さい．
	 **/
	private int targetIndex = -1;
	public void setTargetIndex(int index) {
		this.targetIndex = index;
	}

	/**
	 * 速度情報を記録するかのスイッチです．
	 **/
	public void setRecordVelocity(boolean recordSwitch) {
		this.recordVelocity = recordSwitch;
	}
	
	public void prepare(SimulationSystem sys) {
		cell = sys.getSystemCell();
		particles = cell.getParticles();
		out = new EasyWriter(filename);
	}

	public void observe(SimulationSystem sys) {
		// Any index outside 0 to length-1, including the default -1, means every particle is
		// recorded.
		if(targetIndex < 0 || targetIndex >= particles.length) {
			//全ての粒子を見ているなら．
			for(int ct=0; ct<particles.length; ct++) {
				record(sys.getCurrentTime(), ct);
			}
		} else {
			record(sys.getCurrentTime());
		}
		out.flush();
	}

	/**
	 * Joins the first getDimension() components with two spaces, e.g. (1.5, 0.25) in 2D gives "1.5
	 * 0.25".
	 */
	private String vectorOut(MathVector p) {
		String ret = "";
		for(int i=0; i < cell.getDimension(); i++) {
			ret += "" + p.v(i);
			if(i < (cell.getDimension()-1)) ret += "  ";
		}
		return ret;
	}
	
	/**
	 * 一個だけ見ているときはこちら．すなわち，目標粒子が指定されているとき．
	 **/
	private void record(double time) {
		out.print("" + time + "  " + vectorOut(particles[targetIndex].getPos()));
		if(recordVelocity) {
			out.print("  " + vectorOut(particles[targetIndex].getVel()));
		}
		out.println("");
	}
	
	private void record(double time, int i) {
		// Here the particle index follows the time, so rows of one step can be told apart.
		out.print("" + time + "  " + i + "  " + vectorOut(particles[i].getPos()));
		if(recordVelocity) {
			out.print("  " + vectorOut(particles[i].getVel()));
		}
		out.println("");
	}

	public void finish(SimulationSystem sys) {
		out.close();
	}	
}
