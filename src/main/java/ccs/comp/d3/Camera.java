package ccs.comp.d3;

import ccs.math.VectorQD;

public interface Camera {

	// eye position (copied) and angles in radian: theta about x, phi about y.
	// (0,0) looks along +z; x is right and y down on the screen.
	void setPositionAndAngle(VectorQD position, double theta, double phi);

	// world coordinate to camera coordinate. result.z is the depth.
	void transform(VectorQD world, VectorQD result);
}
