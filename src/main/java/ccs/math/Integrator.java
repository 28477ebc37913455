/*
 * range returns an Operator configured with a start vector, a size and an integer position.
 */
package ccs.math;

/**
 * マクロータイプの関数を積分し加算する
 **/
public interface Integrator extends Operator {
	
	public Operator range(MathVector start, double size, int position);
}
