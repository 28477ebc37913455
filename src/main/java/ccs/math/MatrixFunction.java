package ccs.math;

import java.awt.Dimension;

/**
 * This interface means a function which returns Matrix.
 */
public interface MatrixFunction {
	
	/**
	 * 返す行列の大きさ（行数, 列数）
	 */
	public Dimension getDimension();
	
	/**
	 * 定義域のサイズ。
	 */
	public int getArgDimension();
	
	/**
	 * 変換結果を示す
	 */
	public Matrix f(MathVector v);
	
}
