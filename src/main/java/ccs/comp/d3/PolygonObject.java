/*
 * Adds surfaces to a wire object; each surface's index array points into the inherited points, and
 * getCopy deep-copies everything through dataCopyTo.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

public class PolygonObject extends WireObject{
	protected Surface[]	surfaces;

	public PolygonObject(VectorQD[] ps, LinePair[] ls, Surface[] sf){
		super(ps, ls);
		surfaces = sf;
	}

	public VectorQD getVertexBySurfaceId(int surfaceId, int vertexId){
		// This is a two-step lookup: with index {3,5,7,9}, vertexId 1 yields points[5].
		return points[surfaces[surfaceId].index[vertexId]];
	}

	public Surface getSurfaceById(int surfaceId){
		return surfaces[surfaceId];
	}

	public int getSurfaceNumber(){
		return surfaces.length;
	}

	public VectorQD getSurfaceCenterBySurfaceId(int surfaceId){
		return surfaces[surfaceId].getCenterPosition(points);
	}

	/**
	 * m's arrays must already be at least this object's lengths; each surface is duplicated by its
	 * own getCopy.
	 */
	void dataCopyTo(PolygonObject m){
		super.dataCopyTo(m);
		for (int i=0; i<surfaces.length; i++){
			m.surfaces[i] = surfaces[i].getCopy();
		}
	}

	public PolygonObject getCopy(){
		VectorQD[] ps = new VectorQD[points.length];
		LinePair[] ls = new LinePair[lines.length];
		Surface[] sf = new Surface[surfaces.length];
		// Empty arrays of matching length are created first so dataCopyTo can fill them in place.
		PolygonObject cp = new PolygonObject(ps, ls, sf);
		dataCopyTo(cp);
		return cp;
	}

	
	public String toString(){
		String ret = super.toString();
		for (int i=0; i<surfaces.length; i++){
			ret += surfaces[i];
		}
		return ret;
	}
}
