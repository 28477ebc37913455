/*
 * Abstract PlotData subtype whose constructors pass through, with or without a title.
 */
package ccs.comp.ngraph;

public abstract class PlotData4D extends PlotData {
    protected PlotData4D() { super(); }
    protected PlotData4D(String title) { super(title); }
}
