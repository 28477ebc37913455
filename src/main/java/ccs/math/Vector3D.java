/*
 * Three-component MathVector with public fields. Indices 0 and 1 select x and y, and every other
 * index, negative ones included, selects z.
 */
package ccs.math;

public class Vector3D extends MathVector {

	public double x, y, z;

	public Vector3D() {
	}

	public Vector3D(double x, double y, double z) {
		set(x, y, z);
	}

	public void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double v(int i) {
		switch (i) {
		case 0: return x;
		case 1: return y;
		default: return z;
		}
	}

	public void v(int i, double value) {
		switch (i) {
		case 0: x = value; break;
		case 1: y = value; break;
		default: z = value;
		}
	}

	public int getDimension() {
		return 3;
	}

	public MathVector getCopy() {
		return new Vector3D(x, y, z);
	}
}
