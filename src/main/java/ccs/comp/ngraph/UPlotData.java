/*
 * Static helpers for plot data: numbered default names, compact number titles, and ranges over
 * point arrays that skip NaN and infinite components.
 */
package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;

import java.text.DecimalFormat;

/**
 * Utilities for plot data.
 */
public class UPlotData {
    /**
     * Shared counter that is read and changed only in the synchronized getter, so names data-1,
     * data-2 and so on are unique across threads.
     */
    private static int nameCount = 0;

    public static synchronized String getDefaultDataName() {
        nameCount++;
        return "data-" + nameCount;
    }

    // short number for grid titles
    public static String defaultNumberFormat(double value) {
        // Exact zero prints as "0" in both branches below.
        if (value == 0) return "0";
        double a = Math.abs(value);
        // Plain notation with up to three decimals is used for magnitudes from 0.001 up to 100000,
        // such as 2.5. Anything else is scientific, so 123456 becomes 1.235E5.
        if (a >= 1e-3 && a < 1e5) return new DecimalFormat("0.###").format(value);
        return new DecimalFormat("0.###E0").format(value);
    }

    /**
     * Range of the finite values in the dimension: x() is the minimum,
     * width() is the span.
     */
    public static RealRange getPartialRange(int dimension, MathVector[] data) {
        // Null or empty input gives null, unlike the all-non-finite case below, which gives an
        // empty range.
        if (data == null || data.length == 0) return null;
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < data.length; i++) {
            double v = data[i].v(dimension);
            if (!finite(v)) continue;
            if (v < min) min = v;
            if (v > max) max = v;
        }
        // min is still +infinity only when no finite value was seen, and then the result is an
        // empty range at 0.
        if (min > max) return new RealRange(0, 0, 0, 0);
        return new RealRange(min, 0, max - min, 0);
    }

    /**
     * 2D bounding box of the finite points, null if there is none.
     */
    public static RealRange getDataRange(MathVector[] data) {
        double x0 = Double.POSITIVE_INFINITY, x1 = Double.NEGATIVE_INFINITY;
        double y0 = x0, y1 = x1;
        for (int i = 0; i < data.length; i++) {
            double x = data[i].v(0), y = data[i].v(1);
            if (!finite(x) || !finite(y)) continue;
            x0 = Math.min(x0, x);
            x1 = Math.max(x1, x);
            y0 = Math.min(y0, y);
            y1 = Math.max(y1, y);
        }
        // x0 stays +infinity only when no point had both coordinates finite.
        if (x0 > x1) return null;
        return new RealRange(x0, y0, x1 - x0, y1 - y0);
    }

    private static boolean finite(double v) {
        return !Double.isNaN(v) && !Double.isInfinite(v);
    }
}
