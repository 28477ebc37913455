/*
 * Two-component MathVector with public fields. Index 0 selects x and any other index selects y.
 * The copy constructor reads components 0 and 1 of any MathVector.
 */
package ccs.math;

public class Vector2D extends MathVector {

	public double x, y;

	public Vector2D() {
	}

	public Vector2D(double x, double y) {
		set(x, y);
	}

	public Vector2D(MathVector v) {
		set(v.v(0), v.v(1));
	}

	public void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double v(int i) {
		return (i == 0) ? x : y;
	}

	public void v(int i, double value) {
		if (i == 0) x = value;
		else y = value;
	}

	public int getDimension() {
		return 2;
	}

	public MathVector getCopy() {
		return new Vector2D(x, y);
	}
}
