/*
 * Computes the least-squares slope from sums centred on the means; only the slope is kept.
 */
package ccs.math.util;

/**
 * Least-squares fit of y = a x + b.
 */
public class LinearFit {

	private double a;

	public LinearFit(double[] x, double[] y) {
		int n = x.length;
		double sx = 0, sy = 0;
		for (int i = 0; i < n; i++) {
			sx += x[i];
			sy += y[i];
		}
		double mx = sx / n, my = sy / n, sxy = 0, sxx = 0;
		for (int i = 0; i < n; i++) {
			sxy += (x[i] - mx) * (y[i] - my);
			sxx += (x[i] - mx) * (x[i] - mx);
		}
		// sxx is 0 when every x is equal, which gives NaN or an infinity. For example, (0,1),
		// (1,3), (2,5) give sxy = 4 and sxx = 2, so a = 2.
		a = sxy / sxx;
	}

	/** the slope */
	public double getA() {
		return a;
	}
}
