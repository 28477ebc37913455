/*
 * Turns world points into camera coordinates by subtracting the eye position, then rotating by phi
 * about y and by theta about x. The sines and cosines are cached by setPositionAndAngle, so
 * transform does no trig per vertex.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

// camera at a position, turned by phi about y and then by theta about x.
public class DefaultCamera implements Camera {

	private VectorQD position = new VectorQD();
	private double sinT, cosT, sinP, cosP;

	public DefaultCamera(){
		setPositionAndAngle(new VectorQD(0, 0, -20), 0, 0);
	}

	public void setPositionAndAngle(VectorQD p, double theta, double phi){
		position.substitute(p);
		sinT = Math.sin(theta);
		cosT = Math.cos(theta);
		sinP = Math.sin(phi);
		cosP = Math.cos(phi);
	}

	public void transform(VectorQD world, VectorQD result){
		double x = world.x - position.x;
		double y = world.y - position.y;
		double z = world.z - position.z;
		// With theta and phi both 0 the turn is the identity, so the default camera at z -20 sees
		// the origin at depth 20.
		double zp = -x * sinP + z * cosP;
		result.x = x * cosP + z * sinP;
		result.y = y * cosT - zp * sinT;
		result.z = y * sinT + zp * cosT;
	}
}
