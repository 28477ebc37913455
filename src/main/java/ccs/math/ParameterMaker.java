/*
 * Factory that creates a Parameter from a name and a double value.
 */
package ccs.math;

public interface ParameterMaker {
	
	public Parameter getParameter(String name, double value);

}
