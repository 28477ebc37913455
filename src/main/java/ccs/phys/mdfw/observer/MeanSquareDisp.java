/*
 * Measures the mean square displacement of the particles over repeated windows of calcStepLength
 * observations and averages the windows. prepare must run before observe, because observe reads
 * the particle array it stores. The first observe of a window copies every position as the origin.
 * Each later call adds the mean squared nearest-image distance to the next slot of bufferArray.
 * When the window fills, it is added to resultArray and the origins are cleared, so the next call
 * opens a new window. The plot from getPlotContext and the file written by finish both show
 * resultArray divided by the window count.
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

public class MeanSquareDisp
	extends SystemObserver 
{
	/** 出力ファイル名 */
	private String filename;
	
	/** 出力ライタ */
	protected EasyWriter out;
	
	private String title = "Mean Square Dispersion";
	
	protected Particle[] particles;
	protected SystemCell cell;
	
	private PlotContext2D plotContext;
	private PlotData2D plotData;
	
	private Vector2D[] dataArray;
		
	/** 各パーティクルの初期位置 */
	private MathVector[] firstPositions;
	
	/** 差分の総和を表す */
	private double[] resultArray;
	private double[] bufferArray;
	
	public MeanSquareDisp(String filename, double stepTime, int calcStepLength) {
		this.filename = filename;
		this.calcStepLength = calcStepLength;
		this.stepTime = stepTime;
	}
	
	private int startParticle = 0;
	private int calcStepLength;
	
	private int stepCounter = 0;
	private int calculationTime = 0;
	
	private double stepTime = 0;
	
	public void setStartParticle(int i) {
		startParticle = i;
	}
	
	public void prepare(SimulationSystem sys) {
		cell = sys.getSystemCell();
		particles = cell.getParticles();
	}
	
	public void observe(SimulationSystem sys) {
		if (firstPositions == null) {
			firstPositions = new MathVector[particles.length];
		
			if (resultArray == null) {
				System.out.println("MSD : started.");
				resultArray = new double[calcStepLength];
				bufferArray = new double[calcStepLength];
			}
			
			for (int i = 0; i < firstPositions.length; i++) 
				firstPositions[i] = particles[i].getPos().getCopy();

			// The buffer holds only the current window, so it is cleared each time a window
			// starts.
			for (int i = 0; i < calcStepLength; i++)
				bufferArray[i] = 0;
				
			// Slot 0 is never added to, so the displacement at time zero is always reported as 0.
			stepCounter = 1;
			return;
		}
		
		UMD.createVector(cell.getDimension());
		
		double av = 0;
		for (int i = startParticle; i < particles.length; i++) {
			double length = sys.getSystemCell().getNearestLength(firstPositions[i], particles[i].getPos());
			av += length * length;
		}
		av /= particles.length - startParticle;
		bufferArray[stepCounter++] += av;
		
		// With calcStepLength 5, the first call records origins, the next four fill slots 1 to 4,
		// and the counter then reaches 5 and closes the window.
		if (stepCounter >= calcStepLength) {
			for (int i = 0; i < calcStepLength; i++) resultArray[i] += bufferArray[i];
			calculationTime++;
			System.out.println("MSD calculated " + calculationTime  + " times.");

			firstPositions = null;
			
			updatePlotData();
		}
	
	}
	
	private void updatePlotData() {
		// Plot points exist only after getPlotContext has been called; without it, results are
		// only kept for finish.
		if (plotContext == null) return;
				
		for (int i = 0; i < dataArray.length; i++) {
			// Point i sits at time i × stepTime, with the sum over windows divided by their count.
			dataArray[i].set(i * stepTime, resultArray[i] / calculationTime);
		}

		plotContext.updatePlotter();
	}
	
	public PlotContext2D getPlotContext() {
		plotContext = new PlotContext2D();
		
		dataArray = new Vector2D[calcStepLength];
		for (int i = 0; i < dataArray.length; i++) {
			dataArray[i] = new Vector2D(0, 0);
		}
		plotData = new XYData2D(dataArray);
		
		plotData.setDataName(title);
			
		plotContext.addPlotter(new LinePlotter(plotData));
		return plotContext;
	}
	
	public void finish(SimulationSystem sys) {
		// Nothing is written until at least one full window has completed.
		if (filename == null || resultArray == null || calculationTime == 0) return;

		EasyWriter out = new EasyWriter(filename);

		for (int i = 0; i < calcStepLength; i++) {
			double t = stepTime * i;
			double msd = resultArray[i] / calculationTime;
		
			out.println(t + "\t" + msd);			
		}
		out.flush();
		out.close();
	}
}
