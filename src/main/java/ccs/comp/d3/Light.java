/*
 * Gives a light's brightness for a surface vector and position.
 */
package ccs.comp.d3;

import ccs.math.Vector3D;

public interface Light{
	float getBrightness(Vector3D surfaceVector, Vector3D surfacePosition);
}
