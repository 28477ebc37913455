/*
 * Checks the lattices built for the 2D and 3D MD set-ups and by SimpleLatticeMaker, by point count
 * and by the smallest pair distance, found by brute force.
 */
package ccs.math.geometry;

import static org.junit.Assert.*;

import ccs.math.MathVector;
import ccs.phys.mdfw.d3.UMD3D;
import ccs.phys.mdfw.plane.UMD2D;

import org.junit.Test;

public class LatticeTest {

	private static double minDistance(MathVector[] v) {
		double min = Double.MAX_VALUE;
		for (int i = 0; i < v.length; i++)
			for (int j = i + 1; j < v.length; j++)
				min = Math.min(min, v[i].getCopy().subs(v[j]).getLength());
		return min;
	}

	/** the MD set-ups find their particle counts; spacing is the given dx */
	@Test
	public void latticesFillTheMDBoxes() {
		MathVector[] tri = UMD2D.makeConfigHexagonal(0.7, 10);
		assertEquals(116, tri.length);
		// Each triangular-lattice point takes up sqrt(3)/2 a^2, so at density 0.7 the side is this
		// unit; the measured spacing is that unit times 10/11.
		double unit = 1 / Math.sqrt(Math.sqrt(3.0) * 0.7 / 2);
		assertEquals(unit * 10 / 11, minDistance(tri), 1e-9);

		MathVector[] fcc = UMD3D.makeConfigFCC(0.81, 4);
		assertEquals(256, fcc.length);
		// An FCC cube holds 4 points, so side = (4/0.81)^(1/3) and neighbours sit side/sqrt(2)
		// apart; the exponent 0.33333 is matched as written.
		assertEquals(1.0 / Math.pow(0.81 / 4.0, 0.33333) / Math.sqrt(2), minDistance(fcc), 1e-9);

		// In 2D with spacing 0.5 and 4 points per side there are 16 points centred on 0, at
		// coordinates ±0.25 and ±0.75, so the sum is 0 and the largest |x| is 0.75.
		MathVector[] sq = new SimpleLatticeMaker(2, 0.5, 4).getLattice();
		assertEquals(16, sq.length);
		assertEquals(0.5, minDistance(sq), 1e-12);
		double sx = 0, max = 0;
		for (int i = 0; i < sq.length; i++) {
			sx += sq[i].v(0) + sq[i].v(1);
			max = Math.max(max, Math.abs(sq[i].v(0)));
		}
		assertEquals(0, sx, 1e-12);
		assertEquals(0.75, max, 1e-12);
	}
}
