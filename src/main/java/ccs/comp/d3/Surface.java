package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;

// a face of a PolygonObject.
public abstract class Surface {
	// vertex indices in polygon order
	protected int[] index;
	protected Color color;

	public Color getColor(){
		return color;
	}

	public abstract Surface getCopy();

	// unit normal into result.
	public abstract void getNormalVector(VectorQD[] points, VectorQD edgeA, VectorQD edgeB, VectorQD result);

	/**
	 * The mean of the face's vertices: (0,0,0) and (2,0,0) give (1,0,0). Every entry of index must
	 * be a valid position in points.
	 */
	public VectorQD getCenterPosition(VectorQD[] points){
		VectorQD c = new VectorQD();
		for (int i=0; i<index.length; i++)
			c.adds(points[index[i]]);
		c.mults(1.0 / index.length);
		return c;
	}
}
