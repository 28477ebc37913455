package ccs.math;

/**
 * Base of scalar functions; subclasses write f(MathVector).
 */
public abstract class ScalarFunctionClass implements ScalarFunction {

	private int dimension;

	protected ScalarFunctionClass(int dimension) {
		this.dimension = dimension;
	}

	public final int getDimension() {
		return dimension;
	}
}
