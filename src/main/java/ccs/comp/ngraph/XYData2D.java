package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.Vector2D;

/**
 * Data model for sequential-plot like resister-value data array.
 * This model is fixed set of 2D data like resister-value table.
 */
public class XYData2D extends AbstractFixedData2D {
  protected XYData2D() { }

  /**
   * The constructor with given data.
   * @param d data array
   */
public XYData2D(Vector2D[] d) { 
	super(d); 
}

/**
 * The constructor with given data.
 * @param d data array
 * @param vertical plot with reversed axes
 */
public XYData2D(Vector2D[] d,boolean vertical) { 
	super(d,vertical); 
}

	/**
	 * The constructor with given data.
	 */
public XYData2D(double x[],double y[]) { 
	super(x,y); 
}
	/**
	 * The constructor with given data.
	 */
public XYData2D(double x[],double y[],boolean vertical) { 
	super(x,y,vertical); 
}

/**
 * 
 * The constructor with given data, 
 * assumming data x[0],x[1],... are of
 * value axis 
 * 
 * @param x data array
 */
public XYData2D(double[] x) {
	int num = x.length;
	double[] y = new double[num];
	for (int i=0;i<num;i++) {y[i] = (double) i;}
	init(x,y);
}

protected MathVector[] customNormalize(MathVector[] data) {
	sort(data);
	return data;
}

// Sorts ascending by the primary dimension
private void sort(MathVector[] data) {
	for(int i=0;i<data.length-1;i++) {
		for(int j=i+1;j<data.length;j++) {
			if(data[i].v(getPrimaryDimension())<=data[j].v(getPrimaryDimension())) continue;
			swap(data,i,j);
		}
	}
}
	
	private void swap(MathVector[] array,int i,int j) {
		MathVector temp = array[i];
		array[i] = array[j];
		array[j] = temp;
	}
}
