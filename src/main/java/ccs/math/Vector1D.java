/*
 * One-component MathVector. The index passed to either v method is ignored, so every index reads
 * or writes x.
 */
package ccs.math;

public class Vector1D extends MathVector {

	public double x;

	public Vector1D() {
	}

	public double v(int i) {
		return x;
	}

	public void v(int i, double value) {
		x = value;
	}

	public int getDimension() {
		return 1;
	}

	public MathVector getCopy() {
		Vector1D c = new Vector1D();
		c.x = x;
		return c;
	}
}
