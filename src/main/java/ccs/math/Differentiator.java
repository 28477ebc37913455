/*
 * A differentiating operator that point configures with an evaluation vector and an integer
 * position.
 */
package ccs.math;

/**
 * 関数のある点における微分計算を行う
 */
public interface Differentiator extends Operator {
	
	public Differentiator point(MathVector p, int position);
	
}
