package ccs.math.difeq;

import ccs.math.ScalarFunction;
import ccs.math.Vector3D;

/**
 * Gear predictor-corrector (5 values) for y'' = df(x, y, y').
 * df is evaluated on the vector (x, y, dy).
 */
public class MGear5th2 implements DifEqMethod {

	private static final double[] C = { 19.0 / 120, 3.0 / 4, 1, 1.0 / 2, 1.0 / 12 };

	private double h;
	// Nordsieck vector (y, h y', h^2/2 y'', h^3/6 y''', h^4/24 y'''')
	private double[] r = new double[5];
	private boolean first = true;
	private Vector3D arg = new Vector3D();

	public MGear5th2(double h) {
		this.h = h;
	}

	public void reset() {
		first = true;
	}

	public void step(ScalarFunction df, VariableSet a) {
		if (first) {
			// start with the given y'' and no higher derivatives
			arg.set(a.x, a.y, a.dy);
			r[2] = h * h / 2 * df.f(arg);
			r[3] = r[4] = 0;
			first = false;
		}
		// y and dy may have been set from outside
		r[0] = a.y;
		r[1] = h * a.dy;

		// predict: r = Pascal matrix * r
		for (int k = 0; k < 4; k++)
			for (int j = 3; j >= k; j--) r[j] += r[j + 1];

		// correct
		arg.set(a.x + h, r[0], r[1] / h);
		double delta = h * h / 2 * df.f(arg) - r[2];
		for (int i = 0; i < 5; i++) r[i] += C[i] * delta;

		a.x += h;
		a.y = r[0];
		a.dy = r[1] / h;
	}
}
