package ccs.math;

/**
 * A vector function whose value is a given vector for any argument.
 * The vector itself (not a copy) is returned, so changing it moves the value.
 */
public class VectorParameter implements VectorFunction {

	private int argDimension;
	private MathVector value;

	public VectorParameter(int argDimension, MathVector value) {
		this.argDimension = argDimension;
		this.value = value;
	}

	public MathVector f(MathVector arg) {
		return value;
	}

	public int getDimension() {
		return value.getDimension();
	}

	public int getArgDimension() {
		return argDimension;
	}
}
