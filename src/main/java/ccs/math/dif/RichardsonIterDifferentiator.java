package ccs.math.dif;

import ccs.math.Differentiator;
import ccs.math.Discrete;
import ccs.math.MathVector;
import ccs.math.ScalarFunction;

/**
 * Central differences with the half-steps h, h/2, ... h/2^n,
 * improved by n levels of Richardson extrapolation.
 */
public class RichardsonIterDifferentiator implements Differentiator, Discrete {

	private double h;
	private int iterations;
	private MathVector point;
	private int column;

	/**
	 * @param h the largest half-step
	 * @param iterations levels of extrapolation
	 */
	public RichardsonIterDifferentiator(double h, int iterations) {
		this.h = h;
		this.iterations = iterations;
	}

	public Differentiator point(MathVector p, int column) {
		point = p;
		this.column = column;
		return this;
	}

	public double operate(ScalarFunction f) {
		double[] d = new double[iterations + 1];
		for (int i = 0; i <= iterations; i++)
			d[i] = SimpleDifferentiator.central(f, point, column, h / Math.pow(2, i));
		double q = 1;
		for (int m = 1; m <= iterations; m++) {
			q *= 4;
			for (int i = 0; i + m <= iterations; i++)
				d[i] = d[i + 1] + (d[i + 1] - d[i]) / (q - 1);
		}
		return d[0];
	}

	public void setDiscreteSize(double d) {
		h = d;
	}

	public double getDiscreteSize() {
		return h;
	}
}
