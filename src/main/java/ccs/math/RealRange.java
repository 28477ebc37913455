/*
 * Stores an axis-aligned box as a lower corner and an extent per axis in two parallel arrays; the
 * upper end of each axis is their sum, and the 2D accessors read axes 0 and 1.
 */
package ccs.math;

import java.io.Serializable;

/**
 * An n-dimensional box [pos, pos+size).
 */
public class RealRange implements Serializable {

	private double[] pos, size;

	public RealRange(MathVector origin, MathVector size) {
		int n = origin.getDimension();
		pos = new double[n];
		this.size = new double[n];
		for (int i = 0; i < n; i++) {
			pos[i] = origin.v(i);
			this.size[i] = size.v(i);
		}
	}

	public RealRange(double x, double y, double width, double height) {
		pos = new double[] { x, y };
		size = new double[] { width, height };
	}

	/**
	 * Clones both arrays, so changing the copy never moves r.
	 */
	public RealRange(RealRange r) {
		pos = r.pos.clone();
		size = r.size.clone();
	}

	public RealRange getCopy() {
		return new RealRange(this);
	}

	public double pos(int d) {
		return pos[d];
	}

	public void pos(int d, double p) {
		pos[d] = p;
	}

	public double size(int d) {
		return size[d];
	}

	public void size(int d, double s) {
		size[d] = s;
	}

	/**
	 * Exclusive upper bound, for example pos 2 and size 3 give 5.
	 */
	public double end(int d) {
		return pos[d] + size[d];
	}

	public double x() {
		return pos[0];
	}

	public double y() {
		return pos[1];
	}

	public double width() {
		return size[0];
	}

	public double height() {
		return size[1];
	}

	public double ex() {
		return end(0);
	}

	public double ey() {
		return end(1);
	}
}
