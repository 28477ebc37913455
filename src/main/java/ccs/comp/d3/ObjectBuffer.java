package ccs.comp.d3;

import ccs.math.VectorQD;

// a drawn element of a scene object, sorted far to near by its depth z.
abstract class ObjectBuffer implements Comparable {
	VertexObject object;
	double z;

	ObjectBuffer(VertexObject object){
		this.object = object;
	}

	abstract void computeDepth(VectorQD[] vertexBuffer);

	public int compareTo(Object o){
		return Double.compare(((ObjectBuffer)o).z, z);
	}
}
