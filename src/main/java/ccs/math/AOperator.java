package ccs.math;

/**
 * 汎用的な演算子インターフェース
 */
public interface AOperator {

	/**
	 * 関数に対して何らかの演算をする
	 */
	public double operate(AFunction a);
	
}
