package ccs.math;

import java.io.Serializable;

/**
 * A vector of real numbers.
 * The methods named xxxs (adds, subs, mults) change this vector and return it.
 */
public abstract class MathVector implements Serializable {

	public abstract double v(int i);

	public abstract void v(int i, double value);

	public abstract int getDimension();

	/** a deep copy of the same class */
	public abstract MathVector getCopy();

	public MathVector adds(MathVector a) {
		for (int i = 0; i < getDimension(); i++) v(i, v(i) + a.v(i));
		return this;
	}

	public MathVector subs(MathVector a) {
		for (int i = 0; i < getDimension(); i++) v(i, v(i) - a.v(i));
		return this;
	}

	public MathVector mults(double s) {
		for (int i = 0; i < getDimension(); i++) v(i, v(i) * s);
		return this;
	}

	/** returns a new vector, this * s */
	public MathVector mult(double s) {
		return getCopy().mults(s);
	}

	public void substitute(MathVector a) {
		for (int i = 0; i < getDimension(); i++) v(i, a.v(i));
	}

	public MathVector zero() {
		return mults(0);
	}

	public MathVector normalize() {
		return mults(1 / getLength());
	}

	/** returns a new unit vector along this */
	public MathVector getUnit() {
		return getCopy().normalize();
	}

	public double getLength() {
		return Math.sqrt(getSquare());
	}

	public double getSquare() {
		return innerProduct(this);
	}

	public double innerProduct(MathVector a) {
		double s = 0;
		for (int i = 0; i < getDimension(); i++) s += v(i) * a.v(i);
		return s;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("(");
		for (int i = 0; i < getDimension(); i++) {
			if (i > 0) sb.append(", ");
			sb.append(v(i));
		}
		return sb.append(")").toString();
	}
}
