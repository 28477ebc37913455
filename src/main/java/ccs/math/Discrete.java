package ccs.math;

/**
 * This indicates an object is discrete value function.
 */
public interface Discrete {

	public void setDiscreteSize(double d);

	public double getDiscreteSize();
}
