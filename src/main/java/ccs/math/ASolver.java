package ccs.math;

/**
 * 代数的解析計算のインターフェース（汎用）
 */
public interface ASolver extends AOperator {

}
