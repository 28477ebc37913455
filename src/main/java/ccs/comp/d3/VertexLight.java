/*
 * A point light whose brightness grows with the surface vector's alignment toward the light and
 * falls with the squared distance.
 */
package ccs.comp.d3;

import ccs.math.Vector3D;

//common light
public class VertexLight implements Light{
	
	private Vector3D position;
	private float lightStrength;
	/**
	 * A scratch vector reused by every call to hold the normalized offset to the light.
	 */
	private Vector3D lengthCalc = new Vector3D();

	public VertexLight(Vector3D position, float lightStrength){
		this.position = position;
		if (lightStrength < 0)
			lightStrength = (float)10;
		this.lightStrength = lightStrength;
	}

	public float getBrightness(Vector3D surfaceVector, Vector3D surfacePosition){
		if (surfaceVector == null)
			return 0;

		lengthCalc.substitute(position);
		lengthCalc.subs(surfacePosition);
		float length2 = (float)lengthCalc.getSquare();
		lengthCalc.normalize();

		if (length2 < 1) length2 = 1;
		// For example, alignment 1, strength 10 and squared distance 4 give (1+1)*10/4 = 5, and 5
		// − 1 = 4 clamps to 1.
		float ret = ((float)surfaceVector.innerProduct(lengthCalc) + 1) * lightStrength/ length2;
		ret = Math.min(1, Math.max(-1, ret - 1));   // clamp to [-1, 1]
		return ret;
	}
}
