/*
 * Base for observers that compute one scalar per observation step and send it to a live line plot
 * and to a text file as time and value rows. Subclasses supply calculateValue. Each call to
 * observe runs it and stores the result for getCurrentValue. The point goes to the plot only after
 * getPlotContext has been called, and to the file only while a filename is set. prepare clears
 * earlier plot points, and finish flushes and closes the writer.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.AdditiveData2D;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.lang.EasyWriter;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.SystemObserver;

public abstract class AbstractMonitor
	extends SystemObserver
	implements RealTimeMonitor, FileOutputMonitor
{
	private String filename;
	protected EasyWriter out;
	private boolean eachFlush = true;
	private String title; 
	private double currentValue;
	
	private PlotContext2D plotContext;
	private AdditiveData2D plotData;
	
	protected AbstractMonitor (String title, String filename) {
		this.title = title;
		setFilename(filename);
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
	
	/**
	 * Any open writer is flushed and closed before the switch. A null name leaves no writer, so
	 * recordFile then writes nothing.
	 */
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
	
	public AdditiveData2D getPlotData() {
        if (plotData == null) {
            plotData = new AdditiveData2D();
        }
		return plotData;
	}
	
	/**
	 * Builds a new context on every call and names the data after the title; once this has run,
	 * observe starts adding points and refreshing the plot.
	 */
	public PlotContext2D getPlotContext() {
		plotContext = new PlotContext2D();
		getPlotData().setDataName(title);
		plotContext.addPlotter(new LinePlotter(plotData));
		return plotContext;
	}

    public void prepare(SimulationSystem sys) {
        if (plotData != null) plotData.resetBuffer();
	}

	public void observe(SimulationSystem sys) {
		SystemCell cell = sys.getSystemCell();
		cell.getParticles();
		
		currentValue = calculateValue(sys);

        if (plotContext != null) {
            plotData.add(sys.getCurrentTime(), currentValue);
            plotContext.updatePlotter();
        }
			
		recordFile(sys.getCurrentTime(), currentValue);
	}
		
	public abstract double calculateValue(SimulationSystem sys);	

    protected void recordFile(double time, double value) {
        if (out != null) {
            StringBuffer sb = new StringBuffer();
            // A row looks like "1.5  0.25": the time, two spaces, then the value.
            sb.append(time)
              .append("  ")
              .append(value);
               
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

	public double getCurrentValue() {
		return currentValue;
	}
}
