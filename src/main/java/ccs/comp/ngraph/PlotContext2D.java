package ccs.comp.ngraph;

/**
 * Plot context of 2D plots: axis 0 is x, axis 1 is y.
 */
public class PlotContext2D extends PlotContext {
    public PlotContext2D() {
        super(2);
    }
}
