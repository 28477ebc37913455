package ccs.math;

/**
 * Base of vector functions; subclasses write f(MathVector).
 */
public abstract class VectorFunctionClass implements VectorFunction {

	private int dimension, argDimension;

	protected VectorFunctionClass(int dimension, int argDimension) {
		this.dimension = dimension;
		this.argDimension = argDimension;
	}

	public final int getDimension() {
		return dimension;
	}

	public final int getArgDimension() {
		return argDimension;
	}

	/**
	 * @return the i-th component of vf as a scalar function
	 */
	public static ScalarFunction makeScalarFunction(final VectorFunction vf, final int i) {
		return new ScalarFunction() {
			public double f(MathVector x) {
				return vf.f(x).v(i);
			}
			public int getDimension() {
				return vf.getArgDimension();
			}
		};
	}
}
