package ccs.phys.mdfw;

/**
 * パーティクルのポテンシャルカットオフ補正を計算する。
 */
public interface CutoffCorrectionCalculator {

	/**
	 * 系のポテンシャルエネルギーに対するカットオフ補正を返す。
	 * 
	 * @return 補正
	 */
	public double getCorrection();
	
}
