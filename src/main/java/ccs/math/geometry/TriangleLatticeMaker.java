package ccs.math.geometry;

import ccs.math.MathVector;
import ccs.math.Vector2D;

/**
 * Triangular lattice with nearest-neighbour distance dx,
 * (num+1)^2 points around the origin row by row from the bottom.
 */
public class TriangleLatticeMaker {

	private double dx;
	private int num;

	public TriangleLatticeMaker(double dx, int num) {
		this.dx = dx;
		this.num = num;
	}

	public MathVector[] getLattice() {
		int n = num / 2;
		double dy = dx * Math.sqrt(3.0) / 2;
		MathVector[] ret = new MathVector[(2 * n + 1) * (2 * n + 1)];
		int c = 0;
		for (int j = -n; j <= n; j++) {
			// odd rows are shifted by half a spacing
			double shift = 0.5 * (j & 1);
			for (int i = -n; i <= n; i++)
				ret[c++] = new Vector2D((i + shift) * dx, j * dy);
		}
		return ret;
	}
}
