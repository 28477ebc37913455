package ccs.math;

public class VectorUtil {

	/** a new zero vector of the dimension 1, 2 or 3 */
	public static MathVector createVector(int dim) {
		switch (dim) {
		case 1: return new Vector1D();
		case 2: return new Vector2D();
		case 3: return new Vector3D();
		}
		throw new ArithmeticException("bad vector dimension: " + dim);
	}

	/** a new vector in which each element is MathUtil.random(x) */
	public static MathVector randomVector(int dim, double x) {
		MathVector v = createVector(dim);
		for (int i = 0; i < dim; i++) v.v(i, MathUtil.random(x));
		return v;
	}
}
