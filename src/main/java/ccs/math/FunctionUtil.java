package ccs.math;

/**
 * Simple one-dimensional functions.
 */
public class FunctionUtil {

	/** f(x) = a */
	public static ScalarFunction constant(double a) {
		return new Constant(a, 1);
	}

	/** f(x) = x */
	public static ScalarFunction variable() {
		return new ScalarFunctionClass(1) {
			public double f(MathVector v) {
				return v.v(0);
			}
		};
	}
}
