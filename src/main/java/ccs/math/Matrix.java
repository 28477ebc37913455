/*
 * Abstract real matrix whose elements are read and written one at a time by row and column.
 */
package ccs.math;

import java.awt.Dimension;

public abstract class Matrix {

	public abstract double get(int r, int c);

	public abstract void set(int r, int c, double v);

	public abstract Matrix getCopy();

	/** (rows, columns) */
	public abstract Dimension getDimension();
}
