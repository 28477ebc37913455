/*
 * Builds a two-axis plot of a sine function, a sampled damped cosine and a parametric curve, each
 * drawn by a LinePlotter. It returns a plot component whose square renderer draws the shared
 * context.
 */
package ccs.comp.ngraph;

import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.AFunction;
import ccs.math.Vector2D;

import java.awt.Component;

/**
 * The 2D graph demo: function, XY and parametric data.
 */
public class Test {
    public static Component getDemo() {
        PlotContext2D context = new PlotContext2D();
        context.getAxis(0).setLabel("x");
        context.getAxis(1).setLabel("y");

        FunctionData2D f = new FunctionData2D(new AFunction() {
            public double f(double x) { return Math.sin(x); }
        });
        f.setDataName("sin(x)");

        double[] x = new double[60], y = new double[60];
        for (int i = 0; i < x.length; i++) {
            // 60 samples from 0 to 4π inclusive, since i reaches length - 1.
            x[i] = 4 * Math.PI * i / (x.length - 1);
            y[i] = Math.exp(-x[i] / 4) * Math.cos(x[i]);
        }
        XYData2D xy = new XYData2D(x, y);
        xy.setDataName("exp(-x/4) cos(x)");

        Vector2D[] c = new Vector2D[121];
        for (int i = 0; i < c.length; i++) {
            // t covers [0, 2π] once; the curve is centred at x = 2π with amplitudes 4 and 0.8, so
            // it lies inside the 0 to 4π span of the XY data.
            double t = 2 * Math.PI * i / (c.length - 1);
            c[i] = new Vector2D(2 * Math.PI + 4 * Math.sin(2 * t), 0.8 * Math.cos(3 * t));
        }
        ParametricData2D p = new ParametricData2D(c);
        p.setDataName("Lissajous");

        // Each addPlotter refits the active range around the data added so far.
        context.addPlotter(new LinePlotter(f));
        context.addPlotter(new LinePlotter(xy));
        context.addPlotter(new LinePlotter(p));
        AWTPlotComponent pc = new AWTPlotComponent(500, 400);
        pc.addRenderer(new SquarePlotRenderer2D(context));
        return pc;
    }
}
