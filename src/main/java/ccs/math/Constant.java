/*
 * Scalar function of a stated dimension that returns its stored value and ignores its argument;
 * setValue changes what later calls return.
 */
package ccs.math;

/**
 * A constant function.
 */
public class Constant implements ScalarFunction {

	private double value;
	private int dimension;

	public Constant(double value, int dimension) {
		this.value = value;
		this.dimension = dimension;
	}

	public void setValue(double v) {
		value = v;
	}

	public double f(MathVector x) {
		return value;
	}

	public int getDimension() {
		return dimension;
	}
}
