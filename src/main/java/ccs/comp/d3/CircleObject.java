/*
 * Holds one vertex plus the diameter and colours a renderer needs to draw it as a disc.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;

// a sphere drawn as a circle.
public class CircleObject extends VertexObject {
	private double diameter;
	private Color borderColor, surfaceColor;

	public CircleObject(VectorQD position, double diameter, Color borderColor, Color surfaceColor){
		super(new VectorQD[]{position});
		this.diameter = diameter;
		this.borderColor = borderColor;
		this.surfaceColor = surfaceColor;
	}

	public void setPosition(VectorQD p){
		// Changes the existing vertex in place, so renderers already holding this VectorQD in
		// their vertex arrays see the move without a rebuild.
		points[0].substitute(p);
	}

	public double getDiameter(){
		return diameter;
	}

	public Color getSurfaceColor(){
		return surfaceColor;
	}

	public Color getBorderColor(){
		return borderColor;
	}
}
