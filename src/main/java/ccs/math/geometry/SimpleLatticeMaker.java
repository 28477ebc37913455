package ccs.math.geometry;

import ccs.math.MathVector;
import ccs.math.VectorUtil;

/**
 * Square (cubic) lattice of num^dim points centred on the origin.
 */
public class SimpleLatticeMaker {

	private int dim, num;
	private double dx;

	/**
	 * @param dx spacing
	 * @param num points along each axis
	 */
	public SimpleLatticeMaker(int dim, double dx, int num) {
		this.dim = dim;
		this.dx = dx;
		this.num = num;
	}

	public MathVector[] getLattice() {
		int total = 1;
		for (int d = 0; d < dim; d++) total *= num;
		MathVector[] ret = new MathVector[total];
		for (int n = 0; n < total; n++) {
			MathVector v = VectorUtil.createVector(dim);
			int k = n;
			for (int d = 0; d < dim; d++) {
				v.v(d, (k % num - (num - 1) / 2.0) * dx);
				k /= num;
			}
			ret[n] = v;
		}
		return ret;
	}
}
