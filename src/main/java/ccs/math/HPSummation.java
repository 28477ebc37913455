package ccs.math;

/**
 * Summation of many small numbers with high precision (Kahan summation).
 */
public class HPSummation {

	private double sum, compensation;

	public void add(double d) {
		double y = d - compensation;
		double t = sum + y;
		compensation = (t - sum) - y;
		sum = t;
	}

	public double get() {
		return sum;
	}

	public void reset() {
		sum = compensation = 0;
	}
}
