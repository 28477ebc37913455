package ccs.math;

/**
 * This interface means range conceptions of a function is definate.
 */
public interface FiniteRange {

	/**
	 * Returns range defined.
	 */
	public RealRange getDefinedRange();
}
