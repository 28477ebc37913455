/*
 * Holds a point set for plotting. init copies the array of references, and normalize passes a
 * further copy through customNormalize and computes its range. The new array and range replace the
 * old ones in a single step under the object lock, so getWholeData and getDataRange never pair an
 * old array with a new range. Subclasses call init or updateData whenever their points change.
 */
package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;

/**
 * 2D data of a fixed set of points. The given vector objects are kept,
 * so changes on them are plotted after updateData().
 */
public abstract class AbstractFixedData2D extends PlotData2D implements FixedDataModel {
    private boolean vertical = false;
    private MathVector[] source;
    private MathVector[] data = new MathVector[0];
    private RealRange range;

    protected AbstractFixedData2D() { }

    protected AbstractFixedData2D(Vector2D[] d) {
        init(d);
    }

    protected AbstractFixedData2D(Vector2D[] d, boolean vertical) {
        // vertical must be set before init, because init normalizes at once.
        this.vertical = vertical;
        init(d);
    }

    protected AbstractFixedData2D(double[] x, double[] y) {
        init(x, y);
    }

    protected AbstractFixedData2D(double[] x, double[] y, boolean vertical) {
        this.vertical = vertical;
        init(x, y);
    }

    protected void init(double[] x, double[] y) {
        // Extra entries of the longer array are ignored: 5 x values and 3 y values make 3 points.
        MathVector[] d = new MathVector[Math.min(x.length, y.length)];
        for (int i = 0; i < d.length; i++) d[i] = new Vector2D(x[i], y[i]);
        init(d);
    }

    protected void init(MathVector[] d) {
        MathVector[] s = new MathVector[d.length];
        // Because the array is copied, a later change to which objects the caller's array holds is
        // not seen, while a change inside those vectors is.
        System.arraycopy(d, 0, s, 0, d.length);
        source = s;
        normalize();
    }

    // sorts etc. on a copy, then publishes the array and its range together
    private void normalize() {
        // Before any init, for example after the no-argument constructor, updateData does nothing:
        // data stays empty and the range stays null.
        if (source == null) return;
        MathVector[] d = new MathVector[source.length];
        System.arraycopy(source, 0, d, 0, d.length);
        // customNormalize may reorder this array in place or return another one, while source
        // keeps the original order.
        d = customNormalize(d);
        RealRange r = UPlotData.getDataRange(d);
        synchronized (this) {
            data = d;
            range = r;
        }
    }

    protected synchronized MathVector[] getWholeData() {
        return data;
    }

    protected int getPrimaryDimension() {
        // vertical makes y, dimension 1, the primary dimension instead of x.
        return vertical ? 1 : 0;
    }

    protected MathVector[] customNormalize(MathVector[] data) {
        return data;
    }

    public MathVector[] getArray(RealRange r) {
        // The range argument is ignored, and the whole array is always returned.
        return getWholeData();
    }

    public synchronized RealRange getDataRange() {
        return range;
    }

    protected void updateData() {
        normalize();
    }
}
