package ccs.math;

/**
 * a simple parameter which has "final" value. (It can't be changed.)
 */
public interface Parameter {

	public double getValue();

	public String getName();

}
