package ccs.math;

/**
 * This Interface means "This is differentiatable function.".
 */
public interface Differentiatable {

	public ScalarFunction getDerivedFunction(int index);
}
