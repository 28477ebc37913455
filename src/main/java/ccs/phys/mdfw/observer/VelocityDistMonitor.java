/*
 * Builds a histogram of particle speeds, meaning velocity vector lengths, on every observe call.
 * If getPlotContext was called first, it plots the fraction of particles in each bin against that
 * bin's lower edge. prepare sizes the speed array from the particle count, so it must run before
 * observe.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData2D;
import ccs.comp.ngraph.XYData2D;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.MathUtil;
import ccs.math.Vector2D;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

/**
 * 速度分布を表示します．
 * 速度は速度ベクトルの大きさで処理しています．
 **/
public class VelocityDistMonitor extends SystemObserver {
	private int histNum = 40;		
	private double[] velocityArray;
	private int hist[] = new int[histNum];
	private PlotContext2D plotContext;
	private PlotData2D plotData;
	private Vector2D[] dataArray;

	public void prepare(SimulationSystem sys) {
		int num = sys.getSystemCell().getParticles().length;
		velocityArray = new double[num];
	}

	public void observe(SimulationSystem sys) {
		Particle[] particles = sys.getSystemCell().getParticles();
		for(int i=0; i<particles.length; i++) {
			velocityArray[i] = particles[i].getVel().getLength();
		}

		double max = velocityArray[MathUtil.max(velocityArray)];
		double min = velocityArray[MathUtil.min(velocityArray)];
		// Dividing the span by histNum-1 instead of histNum keeps the fastest particle inside the
		// array. For example, min 0 and max 3.9 give dv 0.1, and the maximum lands in bin 39, the
		// last one.
		double dv = (max-min) / (double)(histNum-1);
		
		//ヒストグラムの初期化とヒストグラムの作成
		for(int i=0; i<histNum; i++) {
			hist[i] = 0;
		}
		for(int i=0; i<particles.length; i++) {
			int index = (int)((velocityArray[i] - min) / dv);
			// Indices outside the range are reported on the error stream and not counted.
			if(index < histNum && index >= 0) {
				hist[index]++;
			} else {
				System.err.println("wrong index : " + index);
			}
		}

		//データがないときは何もしない
		if(plotContext == null) return;

		//データの更新
		for(int i=0; i<histNum; i++) {
			double r = dv * (double)i + min;
			// Each count is divided by the total particle count, so a bin's value is the fraction
			// of all particles that fell in it.
			double g = (double)(hist[i]) / (double)(particles.length);
			dataArray[i].set(r, g);
		}

		//書き直し
		plotContext.updatePlotter();
	}
	
	public PlotContext2D getPlotContext() {
		plotContext = new PlotContext2D();
		//初期データ点の設置
		dataArray = new Vector2D[histNum];
		for(int i=0; i<dataArray.length; i++) {
			dataArray[i] = new Vector2D(0, 0);
		}
		plotData = new XYData2D(dataArray);
		plotData.setDataName("Velocity Dist.");
		plotContext.addPlotter(new LinePlotter(plotData));
		
		return plotContext;
	}

	public void finish(SimulationSystem sys) {
	}
}
