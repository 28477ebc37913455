package ccs.comp.ngraph;

/**
 * Abstract data model for 2D plot.
 */
public abstract class PlotData2D extends PlotData {
    protected PlotData2D() { super(); }
    protected PlotData2D(String title) { super(title); }
}
