/*
 * A directional light whose brightness is the inner product of the surface vector with a fixed
 * unit direction, times a strength, regardless of position.
 */
package ccs.comp.d3;

import ccs.math.Vector3D;

//very simple Light.
public class ParallelLight implements Light{
	
	//way is just the NEGATIVE of vector.
	private Vector3D way;
	private float lightStrength;

	public ParallelLight(Vector3D way, float lightStrength){
		this.way = (Vector3D)way.getUnit().mults(-1);
		// A strength outside [0, 1] falls back to full strength 1.
		if (lightStrength < 0 || lightStrength > 1)
			lightStrength = 1;
		this.lightStrength = lightStrength;
	}

	public float getBrightness(Vector3D surfaceVector, Vector3D position){
		if (surfaceVector == null)
			return (float)0;
		return (float)(surfaceVector.innerProduct(way)) * lightStrength;
	}
}
