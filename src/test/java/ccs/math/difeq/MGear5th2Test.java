/*
 * Drives the fifth-order Gear integrator for second-order equations with two forces and compares
 * the result with closed forms. step takes the force function and a VariableSet whose x, y and dy
 * the asserts read as time, value and first derivative. reset is called on each new integrator
 * before stepping.
 */
package ccs.math.difeq;

import static org.junit.Assert.*;

import ccs.math.Constant;
import ccs.math.MathVector;
import ccs.math.ScalarFunctionClass;

import org.junit.Test;

public class MGear5th2Test {

	/** y'' = const is exact (as NVTNoseHooverEnsemble drives it); y'' = -y tests the corrector */
	@Test
	public void stepsSecondOrderEquations() {
		Constant force = new Constant(2, 3);
		MGear5th2 g = new MGear5th2(0.1);
		g.reset();
		VariableSet a = new VariableSet();
		a.set(0, 1, 3);
		// 100 steps of 0.1 bring x to 10; with y'' = 2 the solution is y = 1 + 3t + t^2 and y' = 3
		// + 2t.
		for (int i = 0; i < 100; i++) g.step(force, a);
		assertEquals(10, a.x, 1e-9);
		assertEquals(1 + 3 * 10 + 10 * 10, a.y, 1e-9);
		assertEquals(3 + 2 * 10, a.dy, 1e-9);

		ScalarFunctionClass spring = new ScalarFunctionClass(3) {
			public double f(MathVector v) {
				return -v.v(1);
			}
		};
		g = new MGear5th2(0.01);
		g.reset();
		a.set(0, 1, 0);
		// y'' = -y from y = 1, y' = 0 has the solution cos t, so y' = -sin t after 1000 steps of
		// 0.01.
		for (int i = 0; i < 1000; i++) g.step(spring, a);
		assertEquals(Math.cos(a.x), a.y, 1e-9);
		assertEquals(-Math.sin(a.x), a.dy, 1e-9);
	}
}
