/*
 * Lets a simulation without built-in energy report its current energy.
 */
package ccs.phys.mdfw.observer;

/**
 * エネルギが実装されていないシミュレーション用
 * interfaceのメソッドの実装で現在のエネルギを返すこと
 */
public interface ArbitraryEnergyMonitor {
	public double getEnergy();
}
