/*
 * A Constant built by passing 1 and the given dimension to the Constant constructor.
 */
package ccs.math;

public class Unit extends Constant {

	public Unit(int demension) {
		super(1, demension);
	}
}
