package ccs.math.difeq;

/**
 * Variables of a 2nd-order ODE: x, y and dy = y'.
 */
public class VariableSet {

	public double x, y, dy;

	public void set(double x, double y, double dy) {
		this.x = x;
		this.y = y;
		this.dy = dy;
	}

	public void substitute(VariableSet v) {
		set(v.x, v.y, v.dy);
	}
}
