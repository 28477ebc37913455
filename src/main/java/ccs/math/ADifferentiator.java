/*
 * An operator that evaluates a derivative at a point fixed beforehand through point.
 */
package ccs.math;

public interface ADifferentiator extends AOperator {

	/**
	 * 外部からの評価点をセットして、その点における微分値とする
	 */
	public AOperator point(double v);
	
}
