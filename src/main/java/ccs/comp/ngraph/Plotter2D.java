package ccs.comp.ngraph;

import ccs.math.MathVector;

/**
 * Plotter of 2D data: v(0) is x, v(1) is y.
 */
public abstract class Plotter2D extends Plotter {
    protected Plotter2D(PlotData data) {
        super(data);
    }

    protected Plotter2D(Plotter p) {
        super(p);
    }

    protected final void draw(RenderingInfo info, MathVector[] data) {
        draw2D((RenderingInfo2D)info, data);
    }

    protected abstract void draw2D(RenderingInfo2D info, MathVector[] data);
}
