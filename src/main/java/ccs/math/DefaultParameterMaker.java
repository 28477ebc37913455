/*
 * Default factory that creates each requested parameter as a DefaultParameter with the given name
 * and value.
 */
package ccs.math;

public class DefaultParameterMaker implements ParameterMaker {
	public Parameter getParameter(String name, double value) {
		return new DefaultParameter(name, value);
	}
}
