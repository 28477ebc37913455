/*
 * Estimates the partial derivative of a scalar function along one coordinate by a central
 * difference. point() fixes the point and column and returns this, so operate() can be chained
 * onto it. The static central() is also used by RichardsonIterDifferentiator.
 */
package ccs.math.dif;

import ccs.math.Differentiator;
import ccs.math.Discrete;
import ccs.math.MathVector;
import ccs.math.ScalarFunction;

import java.io.Serializable;

/**
 * Central difference (f(p+h) - f(p-h)) / 2h along one column.
 */
public class SimpleDifferentiator implements Differentiator, Discrete, Serializable {

	private double h = 1e-4;
	private MathVector point;
	private int column;

	public Differentiator point(MathVector p, int column) {
		point = p;
		this.column = column;
		return this;
	}

	public double operate(ScalarFunction f) {
		return central(f, point, column, h);
	}

	/** central difference with the half-step h; p is left unchanged */
	static double central(ScalarFunction f, MathVector p, int column, double h) {
		// Both evaluations reuse one vector and overwrite only the chosen column; for example, f =
		// x^2 at x = 1 with h = 0.1 gives (1.21 - 0.81) / 0.2 = 2.
		MathVector w = p.getCopy();
		double x = p.v(column);
		w.v(column, x + h);
		double fp = f.f(w);
		w.v(column, x - h);
		return (fp - f.f(w)) / (2 * h);
	}

	public void setDiscreteSize(double d) {
		h = d;
	}

	public double getDiscreteSize() {
		return h;
	}
}
