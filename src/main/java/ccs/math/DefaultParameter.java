/*
 * Parameter holding a name and a value, both fixed at construction.
 */
package ccs.math;

public class DefaultParameter implements Parameter {

	private String name;
	private double value;

	public DefaultParameter(String name, double value) {
		this.name = name;
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
