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

	public void getNormalVector(VectorQD[] points, VectorQD tmp1, VectorQD tmp2, VectorQD result){
		tmp1.substitute(points[index[1]]);
		tmp1.qsubs(points[index[0]]);
		tmp2.substitute(points[index[3]]);
		tmp2.qsubs(points[index[0]]);
		tmp1.qouterProduct(tmp2, result);
		result.normalize();
	}

	public Surface getCopy() {
		return new QSurface(index[0], index[1], index[3], index[2], color);
	}
}
