/*
 * Checks that AFunctionClass.getFunction turns an expression string into a function of x that
 * keeps operator precedence and associativity, and that malformed strings raise
 * IllegalArgumentException. A further test exercises Divergence, DefaultParameterMaker and
 * VectorParameter.
 */
package ccs.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class FunctionParserTest {

	private static double f(String s, double x) {
		return AFunctionClass.getFunction(s).f(x);
	}

	/** ranks of CalculationOrder; + - * / to the left, ^ to the right, -x^2 = -(x^2) */
	@Test
	public void parsesByCalculationOrder() {
		assertEquals(7, f("1+2*3", 0), 0);
		assertEquals(9, f("(1 + 2) * 3", 0), 0);
		assertEquals(-4, f("1-2-3", 0), 0);
		assertEquals(1, f("8/4/2", 0), 0);
		// ^ associates to the right: 2^(3^2) = 2^9 = 512, where left association would give 8^2 =
		// 64.
		assertEquals(512, f("2^3^2", 0), 0);
		assertEquals(18, f("2*x^2", 3), 0);
		// With x = 3, unary minus binds more loosely than ^, giving -(9) and not (-3)^2 = 9.
		assertEquals(-9, f("-x^2", 3), 0);
		assertEquals(0.5, f("2^-1", 0), 0);
		assertEquals(-6, f("2*-x", 3), 0);
		assertEquals(Math.sqrt(2) + 1.5e-3, f("sqrt(x)+1.5e-3", 2), 0);
		assertEquals(Math.cos(Math.sin(0.3)), f("cos(sin(x))", 0.3), 0);
	}

	@Test
	public void reportsSyntaxErrors() {
		// Each entry must throw; fail names the string that was accepted.
		String[] bad = { "", "1+", "(x", "x)", "2 3", "1.2.3", "y", "foo(x)", "round(x)", "sin x" };
		for (int i = 0; i < bad.length; i++) {
			try {
				AFunctionClass.getFunction(bad[i]);
				fail(bad[i]);
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/** job 29: divergence by central differences, parameters, live vector parameters */
	@Test
	public void divergenceAndParameters() {
		VectorFunction vf = new VectorFunctionClass(2, 2) {
			public MathVector f(MathVector x) {
				return new Vector2D(x.v(0) * x.v(0), 3 * x.v(0) * x.v(1));
			}
		};
		Vector2D p = new Vector2D(1, 2);
		Divergence div = new Divergence(vf);
		assertEquals(2, div.getDimension());
		// The divergence of (x^2, 3xy) is 2x + 3x, which is 5 at x = 1; the 1e-6 tolerance covers
		// the central differences.
		assertEquals(5, div.f(p), 1e-6);
		// p must be unchanged after the derivative probes shift x.
		assertEquals(2, p.y, 0);

		Parameter t = new DefaultParameterMaker().getParameter("T", 1.5);
		assertEquals("T", t.getName());
		assertEquals(1.5, t.getValue(), 0);

		// VectorParameter returns the very vector it was built with, whatever argument it gets.
		assertSame(p, new VectorParameter(1, p).f(new Vector1D()));
	}
}
