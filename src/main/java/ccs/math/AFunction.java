package ccs.math;

/**
 * A real function of one real variable.
 */
public abstract class AFunction implements ScalarFunction {

	public abstract double f(double x);

	public double f(MathVector v) {
		return f(v.v(0));
	}

	public int getDimension() {
		return 1;
	}
}
