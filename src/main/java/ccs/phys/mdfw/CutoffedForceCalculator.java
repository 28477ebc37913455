package ccs.phys.mdfw;

/**
 * このインタフェースを持っているForceCalculatorは、力をカットオフしている
 * ため、カットオフ補正対象(ex. Assgin の Tail Correction) に用いることが出来る。
 * 
 */
public interface CutoffedForceCalculator {

    /**
     * 最終的なポテンシャルエネルギーに補正をするときに、補正として足し加える
     * エネルギー。 基本的にこれは一定なので、このメソッドは一度でも呼ばれる
     * と、それ以後計算エネルギーに毎回加えなければならず、かつ動かしてはなら ない。
     * 
     * @return ポテンシャルエネルギーに加える定数。
     */
    public double getPotentialCorrection();
}
