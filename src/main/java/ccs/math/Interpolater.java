/*
 * Gives y for any x from sample points, and update replaces the x and y arrays it uses.
 */
package ccs.math;

/**
 * xyでの指定のインターフェース。
 */
public interface Interpolater {
	
	public double get(double x);
	
	public void update(double[] x, double[] y);
	
}
