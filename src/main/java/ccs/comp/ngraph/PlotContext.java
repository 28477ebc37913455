/*
 * Keeps the axes, plotters and renderers of one plot, and recomputes the active range whenever a
 * plotter is added, the data are updated or a range is set. fit first spreads the auto-scaled axes
 * over the ranges of fixed data. It then asks each function model for its output range over that
 * result, pads the spans it found and falls back to the base range on fixed or empty axes. fit
 * replaces the range object with a new one, so a range already handed out keeps its values. The
 * plotter and renderer lists are copied under their own locks and then used outside them.
 */
package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.VectorUtil;

import java.util.Vector;

/**
 * Holds the plotters, the axes and the active range.
 * The range of the auto scaled axes is fitted to the data.
 */
public abstract class PlotContext {
    private Axis[] axes;
    private boolean[] autoScale;
    private RealRange activeRange;
    private Vector plotters = new Vector();
    private Vector renderers = new Vector();

    /**
     * Every axis starts unlabeled and auto-scaled, with size 1 in the initial range.
     */
    protected PlotContext(int dimension) {
        axes = new Axis[dimension];
        autoScale = new boolean[dimension];
        MathVector size = VectorUtil.createVector(dimension);
        for (int i = 0; i < dimension; i++) {
            axes[i] = new Axis("");
            autoScale[i] = true;
            size.v(i, 1);
        }
        activeRange = new RealRange(VectorUtil.createVector(dimension), size);
    }

    public Axis getAxis(int dimension) {
        return axes[dimension];
    }

    public void addPlotter(Plotter p) {
        plotters.addElement(p);
        // Refits around the current range so the new plotter's data count at once.
        fit(null);
    }

    public Plotter[] getPlotters() {
        synchronized (plotters) {
            Plotter[] ps = new Plotter[plotters.size()];
            plotters.copyInto(ps);
            return ps;
        }
    }

    public void addRenderer(PlotRenderer r) {
        renderers.addElement(r);
    }

    // read only
    public synchronized RealRange getActiveRange() {
        return activeRange;
    }

    /**
     * The fixed axes take the values of r, the others are fitted.
     */
    public void setActiveRange(RealRange r) {
        fit(new RealRange(r));
    }

    public synchronized void setAutoScale(int dimension, boolean auto) {
        // Takes effect only at the next fit.
        autoScale[dimension] = auto;
    }

    public void updatePlotter() {
        Plotter[] ps = getPlotters();
        // Data first, then the refit, then the renderers, so each renderer draws the fresh data in
        // the new range.
        for (int i = 0; i < ps.length; i++) ps[i].updateData();
        fit(null);
        updateRenderer();
    }

    public void updateRenderer() {
        PlotRenderer[] rs;
        synchronized (renderers) {
            rs = new PlotRenderer[renderers.size()];
            renderers.copyInto(rs);
        }
        // update runs on the copied array, outside the lock on renderers.
        for (int i = 0; i < rs.length; i++) {
            // not on a component yet
            if (rs[i] instanceof AbstractPlotRenderer
                && ((AbstractPlotRenderer)rs[i]).getPlotComponent() == null) continue;
            rs[i].update();
        }
    }

    // makes the new active range from the data and the base range
    // (null: the current one)
    private synchronized void fit(RealRange base) {
        if (base == null) base = activeRange;
        int dim = axes.length;
        Plotter[] ps = getPlotters();
        RealRange ret = new RealRange(base);
        boolean[] found = new boolean[dim];
        boolean fixed = false;
        for (int i = 0; i < ps.length; i++) {
            if (!(ps[i].getData() instanceof FixedDataModel)) continue;
            RealRange r = ((FixedDataModel)ps[i].getData()).getDataRange();
            if (r == null) continue;
            // Fixed data widen only the auto-scaled axes.
            for (int d = 0; d < dim; d++) if (autoScale[d]) merge(ret, found, d, r);
            fixed = true;
        }
        // Functions are sampled over the range the fixed data gave, or over the base when there
        // was none.
        RealRange ref = fixed ? new RealRange(ret) : base;
        for (int i = 0; i < ps.length; i++) {
            if (!(ps[i].getData() instanceof FunctionDataModel)) continue;
            FunctionDataModel f = (FunctionDataModel)ps[i].getData();
            RealRange r = f.getReferenceRange(ref);
            int[] ds = f.getOutputDimensions();
            // Functions merge into their output axes whatever the auto flag; the loop below resets
            // every non-auto axis to the base.
            for (int j = 0; j < ds.length; j++) merge(ret, found, ds[j], r);
        }
        for (int d = 0; d < dim; d++) {
            if (!autoScale[d] || !found[d]) {
                ret.pos(d, base.pos(d));
                ret.size(d, base.size(d));
            } else {
                // Pads 5% on each side: data over [0, 10] give pos -0.5 and size 11.
                ret.pos(d, ret.pos(d) - ret.size(d) * 0.05);
                ret.size(d, ret.size(d) * 1.1);
            }
            // A zero or NaN span cannot be drawn: at position 0 the axis becomes [-1, 1], and at 5
            // it becomes pos 4.5 and size 1, i.e. plus or minus 10% of the position.
            if (ret.size(d) == 0 || Double.isNaN(ret.size(d))) {
                double p = ret.pos(d);
                if (p == 0 || Double.isNaN(p)) {
                    ret.pos(d, -1);
                    ret.size(d, 2);
                } else {
                    ret.pos(d, p - Math.abs(p) * 0.1);
                    ret.size(d, Math.abs(p) * 0.2);
                }
            }
        }
        activeRange = ret;
    }

    // spreads target in the dimension d to cover r
    private static void merge(RealRange target, boolean[] found, int d, RealRange r) {
        // The first range met on an axis replaces the base values there instead of joining them,
        // so the base never widens a fitted axis.
        if (!found[d]) {
            target.pos(d, r.pos(d));
            target.size(d, r.size(d));
            found[d] = true;
            return;
        }
        // After that the union is taken: [0, 4] and [2, 9] give pos 0 and size 9.
        double s = Math.min(target.pos(d), r.pos(d));
        double e = Math.max(target.end(d), r.end(d));
        target.pos(d, s);
        target.size(d, e - s);
    }
}
