package ccs.math.util;

/**
 * Columns of numeric data, laid out as [column][row].
 */
public class DataArraySet {

	private double[][] data;

	public DataArraySet(double[][] data) {
		this.data = data;
	}

	public double[][] getArray() {
		return data;
	}
}
