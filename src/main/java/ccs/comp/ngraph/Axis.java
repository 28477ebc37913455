/*
 * Holds an axis label and turns a value interval into grid positions with printed titles. The
 * positions are returned as StringGridInfo objects, and their titles come from
 * UPlotData.defaultNumberFormat.
 */
package ccs.comp.ngraph;

import java.util.Vector;

/**
 * An axis of the plot context: the label and the grid.
 */
public class Axis {
    private String label;

    public Axis(String label) {
        this.label = label;
    }

    public void setLabel(String label) { this.label = label; }
    public String getLabel() { return label; }

    /**
     * Grids in [start,end], the step is 1, 2 or 5 times 10^n
     * (about 4 to 10 grids).
     */
    public GridInfo[] getGridInfo(double start, double end) {
        double span = end - start;
        // A span that is zero, negative, NaN or infinite gives an empty array.
        if (!(span > 0) || Double.isInfinite(span)) return new GridInfo[0];
        // The step starts one decade below the span. For span 7 it starts at 0.1, and the three
        // checks raise it to 0.2, 0.5 and then 1 while more than 10 steps still fit.
        double step = Math.pow(10, Math.floor(Math.log10(span)) - 1);
        if (span / step > 10) step *= 2;
        if (span / step > 10) step *= 2.5;
        if (span / step > 10) step *= 2;
        Vector list = new Vector();
        // The 1e-9 tolerance keeps an end that falls on a grid despite rounding, so start 0, end 7
        // and step 1 yield 8 grids.
        long last = (long)Math.floor(end / step + 1e-9);
        for (long i = (long)Math.ceil(start / step - 1e-9); i <= last; i++) {
            double v = i * step;
            // i * step can leave a tiny residue near zero, and snapping it to 0 makes its title
            // print as "0".
            if (Math.abs(v) < step * 1e-9) v = 0;
            list.addElement(new StringGridInfo(v, UPlotData.defaultNumberFormat(v)));
        }
        GridInfo[] infos = new GridInfo[list.size()];
        list.copyInto(infos);
        return infos;
    }
}
