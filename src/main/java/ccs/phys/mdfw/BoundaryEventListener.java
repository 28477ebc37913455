package ccs.phys.mdfw;

/**
 * 境界上での反射イベントを傍受する。
 * 
 */
public interface BoundaryEventListener {

    /**
     * 延長境界でパーティクルが弾性反射を起こすとき。 パーティクルの速度値は既にチェックされ、反射が確定された後。
     * 
     * @param particle 衝突したパーティクルオブジェクト。
     * @param index 何番目の軸に対して衝突したか。0=x方向、1=y方向、2=z方向。
     */
    public void boundaryEvent(Particle particle, int index);
}
