package ccs.math.geometry;

import ccs.math.MathVector;
import ccs.math.Vector3D;

import java.util.Vector;

/**
 * Face-centred cubic lattice with nearest-neighbour distance dx and the
 * cube axes along x, y, z: points (dx/sqrt(2))*(i,j,k) with i+j+k even,
 * |i|,|j|,|k| <= num/2.
 */
public class FCCLatticeMaker {

	private double dx;
	private int num;

	public FCCLatticeMaker(double dx, int num) {
		this.dx = dx;
		this.num = num;
	}

	public MathVector[] getLattice() {
		int n = num / 2;
		double d = dx / Math.sqrt(2.0);
		Vector v = new Vector();
		for (int k = -n; k <= n; k++)
			for (int j = -n; j <= n; j++)
				for (int i = -n; i <= n; i++)
					if (((i + j + k) & 1) == 0)
						v.addElement(new Vector3D(i * d, j * d, k * d));
		MathVector[] ret = new MathVector[v.size()];
		v.copyInto(ret);
		return ret;
	}
}
