/*
 * Quadrangle surface whose index array stores the corners as gi, ai, an, bi. Its normal is the
 * normalized cross product of the edges from index[0] to index[1] and from index[0] to index[3].
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;

// quadrangle surface
public class QSurface extends Surface {
	public static final int c = 3;

	protected QSurface(){}

	public QSurface(int gi, int ai, int bi, int an, Color color){
		index = new int[4];
		index[0] = gi;
		index[1] = ai;
		index[2] = an;
		index[3] = bi;
		this.color = color;
	}

	public void getNormalVector(VectorQD[] points, VectorQD edgeA, VectorQD edgeB, VectorQD result){
		edgeA.substitute(points[index[1]]);
		edgeA.qsubs(points[index[0]]);
		edgeB.substitute(points[index[3]]);
		edgeB.qsubs(points[index[0]]);
		edgeA.qouterProduct(edgeB, result);
		result.normalize();
	}

	public Surface getCopy() {
		// The argument order undoes the constructor's swap, so the copy has the same index order.
		return new QSurface(index[0], index[1], index[3], index[2], color);
	}
}
