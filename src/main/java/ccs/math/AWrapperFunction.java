package ccs.math;

/**
 * Uses a one-dimensional ScalarFunction as an AFunction.
 */
public class AWrapperFunction extends AFunction {

	private ScalarFunction function;
	private Vector1D arg = new Vector1D();

	public AWrapperFunction(ScalarFunction f) {
		function = f;
	}

	public double f(double x) {
		arg.x = x;
		return function.f(arg);
	}
}
