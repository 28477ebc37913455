/*
 * Accumulates a velocity autocorrelation averaged over particles and over repeated time windows.
 * At the start of each window observe copies every particle's velocity. On each call it stores the
 * mean inner product of those copies with the current velocities in a buffer slot, so call k of a
 * window fills lag k. When the buffer is full it is added into resultArray, the window count
 * rises, the copies are dropped so the next call opens a new window, and only then are the plot
 * and file refreshed. prepare must run before observe.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData2D;
import ccs.comp.ngraph.XYData2D;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.lang.EasyWriter;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.UMD;

/**
 * 速度相関を表示します．
 **/
public class VelocityCorrelation extends SystemObserver {	
	private String filename;
	protected EasyWriter out;
	private String title = "Velocity Correlation";
	
	public VelocityCorrelation(String filename, double stepTime, int calcStepLength) {
		this.filename = filename;
		this.calcStepLength = calcStepLength;
		this.stepTime = stepTime;
	}
	
	//用意されている情報  //////////////////
	protected Particle[] particles;
	protected SystemCell cell;
	private PlotContext2D plotContext;
	private PlotData2D plotData;

	//個別に用意するもの //////////////////
	private Vector2D[] dataArray;
	private MathVector[] firstVelocitys;	
	private double[] resultArray;
	private double[] bufferArray;
	private int startParticle = 0;
	private int calcStepLength;
	private int stepCounter = 0;
	private int calculationTime = 0;
	private double stepTime = 0;
	public void setStartParticle(int i) {
		this.startParticle = i;
	}

	public void prepare(SimulationSystem sys) {
		cell = sys.getSystemCell();
		particles = cell.getParticles();
	}

	public void observe(SimulationSystem sys) {
		// A null snapshot marks the start of a window. resultArray is allocated only once, so its
		// sums carry across windows while bufferArray is zeroed each time.
		if(firstVelocitys==null) {
			firstVelocitys = new MathVector[particles.length];
			if(resultArray == null) {
				System.out.println("Velocity Correlation : started.");
				resultArray = new double[calcStepLength];
				bufferArray = new double[calcStepLength];
			}
			for(int i=0; i<firstVelocitys.length; i++) {
				firstVelocitys[i] = particles[i].getVel().getCopy();
			}
			for(int i=0; i<calcStepLength; i++) bufferArray[i] = 0;
			stepCounter = 0;
		}	

		UMD.createVector(cell.getDimension());
		double z = 0;
		// Particles below startParticle are left out of both the sum and the divisor.
		for(int i=startParticle; i<particles.length; i++) {
			z += firstVelocitys[i].innerProduct(particles[i].getVel());
		}
		z /= (double)(particles.length - startParticle);
		// The slot index is the lag in steps since the snapshot, and the first call writes lag 0.
		// For example, with calcStepLength 3, calls 1 to 3 fill slots 0, 1 and 2, and the third
		// call completes the window.
		bufferArray[stepCounter++] = z;
		
		if(stepCounter >= calcStepLength) {
			for(int i=0; i<calcStepLength; i++) {
				resultArray[i] += bufferArray[i];
			}
			calculationTime ++;
			System.out.println("Velocity Correlation calculated " + calculationTime + " times.");
			// Dropping the snapshot makes the next observe start a new window from the velocities
			// at that moment.
			firstVelocitys = null;
		} else {
			// Mid-window calls stop here, so the plot and file change only when a window
			// completes.
			return;
		}
		
		updatePlotData();
		fileout();
	}

	private void updatePlotData() {
		if(plotContext == null) return;
		for(int i=0; i<dataArray.length; i++) {
			// x is the lag time and y is the mean over completed windows; for example, stepTime
			// 0.01 at slot 5 gives x 0.05.
			dataArray[i].set(i * stepTime, resultArray[i] / (double)(calculationTime));
		}
		plotContext.updatePlotter();
	}
	
	public PlotContext2D getPlotContext() {
		plotContext = new PlotContext2D();
		//初期データ点の設置
		dataArray = new Vector2D[calcStepLength];
		for(int i=0; i<dataArray.length; i++) {
			dataArray[i] = new Vector2D(0, 0);
		}
		plotData = new XYData2D(dataArray);
		plotData.setDataName(this.title);
		plotContext.addPlotter(new LinePlotter(plotData));
		return plotContext;
	}


	public void finish(SimulationSystem sys) {
		fileout();
	}
	
	private void fileout() {
		if(filename == null) return;
		// Nothing is written before the first completed window, which also keeps calculationTime
		// above zero in the division below.
		if(resultArray == null || calculationTime == 0) return;
		
		// The whole file is rewritten each time with the current running average.
		EasyWriter out = new EasyWriter(filename);
		for(int i=0; i<calcStepLength; i++) {
			double t = stepTime * i;
			double z = resultArray[i] / (double)(calculationTime);
			out.println("" + t + "\t" + z);
		}
		out.flush();
		out.close();
	}
}
