package ccs.math;

import java.awt.Dimension;

public class MatrixGD extends Matrix {
	
	protected int nr, nc;
	public double[][] m;
	
	private MatrixGD() {}
	
	public MatrixGD(int r, int c) {
		if (c < 1 || r < 1) throw new ArithmeticException("bad matrix dimension.");
		nr = r;
		nc = c;
		m = new double[nr][nc];
	}
	
	public MatrixGD(double[][] t) {
		if (t == null) throw new ArithmeticException("bad matrix dimension.");
		if (t[0].length < 1 || t.length < 1)
			throw new ArithmeticException("bad matrix dimension.");
		
		nc = t[0].length;
		nr = t.length;
		m = t;
	}
	
	/**
	 * @param bases 基底ベクトルの集合体 行列の各列は、各ベクトルの各成分に対応する
	 */
	public MatrixGD(MathVector[] bases) {
		this(bases[0].getDimension(), bases.length);
		for (int i = 0; i < nc; i++) {
			for (int j = 0; j < nr; j++) {
				this.set(j, i, bases[i].v(j));
			}
		}
	}
	
	/**
	 * 正方行列を作る
	 */
	public MatrixGD(int i) {
		this(i, i);
	}
	
	public final Matrix getCopy() {
		Matrix cp = new MatrixGD(nr, nc);
		for (int i = 0; i < nc; i++) {
			for (int j = 0; j < nr; j++) {
				cp.set(j, i, this.get(j, i));
			}
		}
		return cp;
	}
	
	/**
	 * [r, c]
	 * @param r 行番号
	 * @param c 列番号
	 * @return [r, c]の値を返す。
	 */
	public final double get(int r, int c) {
		return m[r][c];
	}
	
	/**
	 * 設定する。
	 * @param r 行番号
	 * @param c 列番号
	 * @param v [r, c]に設定する値
	 */
	public final void set(int r, int c, double v) {
		m[r][c] = v;
	}
	
	public final Dimension getDimension() {
		return new Dimension(nr, nc);
	}
	
}
