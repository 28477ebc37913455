package ccs.math;

/**
 * This interface means a function which returns a vector.
 */
public interface VectorFunction {

	public MathVector f(MathVector arg);

	/** dimension of the result */
	public int getDimension();

	/** dimension of the argument */
	public int getArgDimension();
}
