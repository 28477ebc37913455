/*
 * Exercises the vector, range, summation and helper classes of ccs.math. The asserts pin down
 * which operations change the receiver and return it (adds, subs, mults, normalize, qsubs) and
 * which leave it alone and return a new object (mult, getUnit, getCopy). They also check that
 * copies keep the concrete class.
 */
package ccs.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathCoreTest {

	@Test
	public void inPlaceOperationsChainAndCopiesKeepTheClass() {
		Vector2D a = new Vector2D(1, 2);
		// (1,2) + (3,4) = (4,6), minus (1,1) = (3,5), times 2 = (6,10), all in a itself.
		MathVector r = a.adds(new Vector2D(3, 4)).subs(new Vector2D(1, 1)).mults(2);
		assertSame(a, r);
		assertEquals(6, a.x, 0);
		assertEquals(10, a.y, 0);

		Vector3D b = new Vector3D(3, 0, 4);
		MathVector c = b.getCopy();
		assertTrue(c instanceof Vector3D);
		// Writing element 0 of the copy must not reach b.
		c.v(0, 9);
		assertEquals(3, b.x, 0);
		assertTrue(new VectorQD(b).getCopy() instanceof VectorQD);

		// (3,0,4) has length 5 and squared length 25; getUnit and mult leave b untouched.
		MathVector u = b.getUnit();
		assertEquals(1, u.getLength(), 1e-15);
		assertEquals(5, b.getLength(), 0);
		MathVector m = b.mult(2);
		assertEquals(6, m.v(0), 0);
		assertEquals(3, b.x, 0);
		assertEquals(25, b.getSquare(), 0);
		// 3*1 + 0*5 + 4*2 = 11.
		assertEquals(11, b.innerProduct(new Vector3D(1, 5, 2)), 0);
		assertSame(b, b.normalize());
		// normalize works in place, so z becomes 4/5.
		assertEquals(0.8, b.z, 1e-15);
	}

	@Test
	public void outerProductAndQsubs() {
		VectorQD a = new VectorQD(1, 0, 0);
		VectorQD r = new VectorQD();
		// x cross y is z; the result goes into r and a stays (1,0,0).
		a.qouterProduct(new VectorQD(0, 1, 0), r);
		assertEquals(1, r.z, 0);
		assertEquals(0, r.x, 0);
		assertEquals(1, a.x, 0);
		a.qsubs(new VectorQD(1, 2, 3));
		assertEquals(-2, a.y, 0);
	}

	@Test
	public void createdVectorsHaveTheirDimensionAndRandomElements() {
		assertTrue(VectorUtil.createVector(1) instanceof Vector1D);
		assertTrue(VectorUtil.createVector(2) instanceof Vector2D);
		assertTrue(VectorUtil.createVector(3) instanceof Vector3D);
		MathVector v = VectorUtil.randomVector(3, 0.5);
		boolean differ = false;
		for (int i = 0; i < 3; i++) {
			assertTrue(Math.abs(v.v(i)) <= 0.5);
			// differ rules out a vector whose elements are all equal.
			differ |= v.v(i) != v.v(0);
		}
		assertTrue(differ);
	}

	@Test
	public void rangeCopyIsDeep() {
		// The asserts read the second vector as the size: end(0) = 1 + 3 = 4 and ey - y = 4. In
		// the copy y stays 2 and size 10 gives ey = 12.
		RealRange r = new RealRange(new Vector2D(1, 2), new Vector2D(3, 4));
		RealRange c = r.getCopy();
		c.pos(0, 10);
		c.size(1, 10);
		assertEquals(1, r.x(), 0);
		assertEquals(4, r.ey() - r.y(), 0);
		assertEquals(4, r.end(0), 0);
		assertEquals(12, c.ey(), 0);
	}

	@Test
	public void compensatedSumKeepsTinyTerms() {
		HPSummation s = new HPSummation();
		s.add(1);
		// Each 1e-16 is below half the spacing of doubles near 1, so plain addition would stay at
		// 1; the compensated sum keeps them and reaches 1 + 1e-12.
		for (int i = 0; i < 10000; i++) s.add(1e-16);
		assertEquals(1 + 1e-12, s.get(), 1e-16);
		s.reset();
		assertEquals(0, s.get(), 0);
	}

	@Test
	public void mathUtil() {
		assertEquals(6, MathUtil.getGreatestCommon(12, 18));
		assertEquals(5, MathUtil.getGreatestCommon(0, 5));
		double[] d = { 3, -1, 7, 2 };
		// max and min return indices: 7 sits at index 2 and -1 at index 1.
		assertEquals(2, MathUtil.max(d));
		assertEquals(1, MathUtil.min(d));
		double sum = 0, sq = 0;
		for (int i = 0; i < 20000; i++) {
			double g = MathUtil.regRandom();
			sum += g;
			sq += g * g;
		}
		// Over 20000 draws the mean must be near 0 and the mean square near 1.
		assertEquals(0, sum / 20000, 0.05);
		assertEquals(1, sq / 20000, 0.05);
	}

	@Test
	public void integerTrigonometry() {
		// The asserts fit a scale of 1024, with sin(64) at its peak, sin(128) at zero and cos(384)
		// at -1024.
		assertEquals(1024, TriangleFunctions.sin(64));
		assertEquals(1024, TriangleFunctions.cos(0));
		assertEquals(0, TriangleFunctions.sin(128));
		assertEquals(-1024, TriangleFunctions.cos(128 + 256));
	}

	@Test
	public void constantKeepsItsLastValue() {
		Constant c = new Unit(3);
		// Unit gives 1 for any argument; after setValue the new value comes back, even for null.
		assertEquals(1, c.f(new Vector3D(5, 6, 7)), 0);
		c.setValue(2.5);
		assertEquals(2.5, c.f(null), 0);
		assertEquals(3, c.getDimension());
	}
}
