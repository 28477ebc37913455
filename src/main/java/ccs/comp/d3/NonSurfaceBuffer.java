/*
 * Sorts a one-vertex object by that vertex's projected depth; vertexId is the object's offset in
 * the renderer's vertex array.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

// a single-vertex object (CircleObject).
class NonSurfaceBuffer extends ObjectBuffer {
	int vertexId;

	NonSurfaceBuffer(VertexObject obj, int vertexId){
		super(obj);
		this.vertexId = vertexId;
	}

	void computeDepth(VectorQD[] vertexBuffer){
		z = vertexBuffer[vertexId].z;
	}
}
