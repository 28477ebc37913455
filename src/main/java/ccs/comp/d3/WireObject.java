/*
 * Wire-frame shape built on the shared vertex array: each LinePair holds start and end indices
 * into points plus a color, so every line accessor goes through that index.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;

public class WireObject extends VertexObject {
    protected LinePair[] lines;
    public WireObject(VectorQD[] ps,LinePair[] pares) {
	super(ps);
	lines = pares;
    }
    int getLineNumber() { return lines.length; }
    LinePair getLinePareById(int id) { return lines[id]; }
    VectorQD getStartVertex(int lineId) {
	return points[lines[lineId].start];
    }
    VectorQD getEndVertex(int lineId) {
	return points[lines[lineId].end];
    }
    Color getColorById(int lineId) {
	return lines[lineId].color;
    }
    void dataCopyTo(PolygonObject m) {
	super.dataCopyTo(m);
	// Fresh LinePair copies keep the target from sharing entries with this object; m.lines must
	// already hold at least lines.length slots.
	for(int i=0;i<lines.length;i++)
	    m.lines[i] = new LinePair(lines[i].start,lines[i].end,lines[i].color);
    }
    public String toString() {
	String ret = super.toString();
	for(int i=0;i<lines.length;i++)
	    ret = ret+lines[i].toString();
	return ret;
    }
}
