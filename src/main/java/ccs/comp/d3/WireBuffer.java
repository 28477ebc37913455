/*
 * One line of a WireObject, with its two ends stored as indices into the shared vertex array,
 * equal to the object offset plus the line's own indices.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;

// a line of a WireObject.
class WireBuffer extends ObjectBuffer {
	int startId, endId;
	int lineId;

	WireBuffer(WireObject obj, int lineId, int vertexOffset){
		super(obj);
		this.lineId = lineId;
		startId = vertexOffset + obj.getLinePareById(lineId).start;
		endId = vertexOffset + obj.getLinePareById(lineId).end;
	}

	Color getColor(){
		return ((WireObject)object).getColorById(lineId);
	}

	void computeDepth(VectorQD[] vertexBuffer){
		// A line is sorted by the mean depth of its two ends.
		z = (vertexBuffer[startId].z + vertexBuffer[endId].z) / 2;
	}
}
