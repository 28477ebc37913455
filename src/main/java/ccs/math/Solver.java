package ccs.math;

/**
 * This means solving method for a function.
 */
public interface Solver {

	/**
	 * Returns the solution vector.
	 */
	public MathVector solves(ScalarFunction f);

}
