/*
 * Implementations return the integrated scalar function that an integer index selects.
 */
package ccs.math;

public interface Integratable {

	public ScalarFunction getIntegratedFunction(int index);

}
