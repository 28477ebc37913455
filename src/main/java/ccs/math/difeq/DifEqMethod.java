package ccs.math.difeq;

import ccs.math.ScalarFunction;

/**
 * A stepping method for the ordinary differential equation y'' = df(x, y, y').
 */
public interface DifEqMethod {

	/** prepares for a new equation */
	public void reset();

	/** advances a by one step */
	public void step(ScalarFunction df, VariableSet a);
}
