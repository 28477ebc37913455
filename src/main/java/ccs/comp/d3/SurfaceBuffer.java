/*
 * Maps one surface's vertex indices into the renderer's shared vertex array by adding the object's
 * offset, and keeps screen-coordinate arrays of matching length for drawing the polygon.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

// a surface of a PolygonObject.
class SurfaceBuffer extends ObjectBuffer {
	Surface surface;
	int[] bufferIndex;
	int[] polygonX, polygonY;

	SurfaceBuffer(PolygonObject obj, int surfaceId, int vertexOffset){
		super(obj);
		surface = obj.getSurfaceById(surfaceId);
		bufferIndex = new int[surface.index.length];
		for (int i=0; i<bufferIndex.length; i++)
			bufferIndex[i] = vertexOffset + surface.index[i];
		polygonX = new int[bufferIndex.length];
		polygonY = new int[bufferIndex.length];
	}

	void computeDepth(VectorQD[] vertexBuffer){
		z = 0;
		for (int i=0; i<bufferIndex.length; i++)
			z += vertexBuffer[bufferIndex[i]].z;
		// Depth is the mean z of the corners: corners at 18, 20, 22 and 20 give 20. A corner
		// behind the camera counts as -1.
		z /= bufferIndex.length;
	}
}
