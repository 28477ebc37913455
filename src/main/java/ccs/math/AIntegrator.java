package ccs.math;

/**
 * マクロータイプの関数を積分し加算する
 */
public interface AIntegrator extends AOperator {

	// マクロタイプ用
	public AOperator range(double startZ, double size);
}
