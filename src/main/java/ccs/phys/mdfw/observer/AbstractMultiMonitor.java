/*
 * Multi-series form of the single-value monitor: each observation fills a fixed-length array,
 * plots one line per entry and writes one row per step. The length is fixed at construction.
 * calculateValues must write into the supplied target array, since that same array is reused every
 * step and handed out by getCurrentValues. Plot series exist only after getPlotData or
 * getPlotContext is called, and points are added only after getPlotContext.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.AdditiveData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.lang.EasyWriter;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.SystemObserver;

public abstract class AbstractMultiMonitor
	extends SystemObserver
	implements RealTimeMonitor, FileOutputMonitor
{
	private String filename;
	protected EasyWriter out;
	private boolean eachFlush = true;
	private String title; 
	private double[] currentValues;
	private int dataNumber;
	
	private PlotContext2D plotContext;
	private AdditiveData2D[] plotData;
	
	protected AbstractMultiMonitor (String title, String filename, int number) {
		this.title = title;
		// setFilename runs before the value array exists; this works because it touches only the
		// writer.
		setFilename(filename);
		currentValues = new double[number];
		dataNumber = number;
	}
	
	public void setFlushAtEachStep(boolean b) {
		eachFlush = b;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getFilename() {
		return filename;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
		if (filename == null) {
			if (out != null) {
				out.flush();
				out.close();
				out = null;
			}
		}
		else {
			if (out != null) {
				out.flush();
				out.close();
			}
			out = new EasyWriter(filename);
		}
	}
	
	public AdditiveData2D[] getPlotData() {
        if (plotData == null) {
            plotData = new AdditiveData2D[dataNumber];
            for (int i = 0; i < dataNumber; i++) {
                plotData[i] = new AdditiveData2D(); 
            }
        }
		return plotData;
	}
	
	/**
	 * Series are numbered from one, so the title "Energy" with three values gives "Energy: 1",
	 * "Energy: 2" and "Energy: 3".
	 */
	public PlotContext2D getPlotContext() {
		plotContext = new PlotContext2D();
		PlotData[] data = getPlotData();
		for (int i = 0; i < dataNumber; i++) {
			data[i].setDataName(title + ": " + (i + 1));
			plotContext.addPlotter(new LinePlotter(data[i]));
		}
		return plotContext;
	}

	public void prepare(SimulationSystem sys) {
		if (plotData != null) 
			for (int i = 0; i < dataNumber; i++) plotData[i].resetBuffer();
	}

	public void observe(SimulationSystem sys) {
		SystemCell cell = sys.getSystemCell();
		cell.getParticles();
		
		calculateValues(sys, currentValues);
		
		if (plotContext != null) {
			getPlotData();
			for (int i = 0; i < dataNumber; i++) {
				plotData[i].add(sys.getCurrentTime(), currentValues[i]);
			}
			plotContext.updatePlotter();
		}
			
		recordFile(sys.getCurrentTime(), currentValues);
	}
		
	public abstract void calculateValues(SimulationSystem sys, double[] target);	

    /**
     * With two values a row reads "1.5  0.25  0.75  ": each number is followed by two spaces, the
     * last included.
     */
    protected void recordFile(double time, double[] values) {
        if (out != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(time).append("  ");
            for (int i = 0; i < dataNumber; i++) {
            	sb.append(values[i]).append("  ");
			}
               
            out.println(sb.toString());
        	if (eachFlush) out.flush();
        }
    }


    public void finish(SimulationSystem sys) {
        if (out != null) {
            out.flush();
            out.close();
        }
    }

	/**
	 * Returns the live array itself, whose entries are overwritten at the next observation.
	 */
	public double[] getCurrentValues() {
		return currentValues;
	}
}
