package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;

/**
 * line information of PolygonObject.
 *
 */
public class LinePair{
	/**
	 * Start point id.
	 */
	public int start;

	/**
	 * End point id.
	 */
	public int end;

	/**
	 * Line color.
	 */
	Color color;

	/**
	 * construct line information. parameters are indices into the vertex array.
	 */
	public LinePair(int s, int e, Color color){
		start = s;
		end = e;
		this.color = color;
	}
	
	/**
	 * get line vector. copied vertexes[end] - vertexes[start].
	 */
	public void getLineVector(VectorQD[] vertexes, VectorQD lineVector){
		lineVector.substitute(vertexes[end]);
		lineVector.subs(vertexes[start]);
	}
	
	public String toString(){
		String ret = "LinePair: <" + start + "> to <" + end + ">";
		ret += "\n";
		return ret;
	}
	
}
