/*
 * Base of plot data models: holds a display name, defaulting to UPlotData.getDefaultDataName(),
 * while subclasses supply points for a requested region through getArray. updateData is an empty
 * hook subclasses may override.
 */
package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;

/**
 * All of abstract data models which provide data for plot.
 */
public abstract class PlotData {
    protected String dataname;

    protected PlotData() { this(UPlotData.getDefaultDataName()); }
    protected PlotData(String title) { dataname = title; }

    public void setDataName(String name) { dataname = name; }
    public String getDataName() { return dataname; }

    public  abstract MathVector[] getArray(RealRange region);
    protected void updateData() { }
}
