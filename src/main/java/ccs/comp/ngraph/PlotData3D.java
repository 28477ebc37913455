/*
 * Abstract PlotData subtype whose constructors pass through, with or without a title.
 */
package ccs.comp.ngraph;

public abstract class PlotData3D extends PlotData {
    protected PlotData3D() { super(); }
    protected PlotData3D(String title) { super(title); }
}
