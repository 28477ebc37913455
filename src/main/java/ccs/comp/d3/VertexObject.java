package ccs.comp.d3;

import ccs.math.VectorQD;

// base of the scene objects: a set of world vertices.
public class VertexObject {
	protected VectorQD[] points;

	public VertexObject(VectorQD[] ps){
		points = ps;
	}

	VectorQD[] getVertices(){
		return points;
	}

	void dataCopyTo(VertexObject m){
		for (int i=0; i<points.length; i++)
			m.points[i] = new VectorQD(points[i].x, points[i].y, points[i].z);
	}
}
