package ccs.math;

/**
 * 汎用的な演算インターフェース
 */
public interface Operator {

	/**
	 * 関数に対して何らかの演算をする
	 */
	public double operate(ScalarFunction f);
	
}
