package ccs.math;

/**
 * 3D vector for the renderer (with an implicit 4th coordinate 1).
 */
public class VectorQD extends Vector3D {

	public VectorQD() {
	}

	public VectorQD(double x, double y, double z) {
		super(x, y, z);
	}

	public VectorQD(MathVector v) {
		super(v.v(0), v.v(1), v.v(2));
	}

	/** this -= a */
	public void qsubs(VectorQD a) {
		x -= a.x;
		y -= a.y;
		z -= a.z;
	}

	/** result = this x a */
	public void qouterProduct(VectorQD a, VectorQD result) {
		result.set(y * a.z - z * a.y, z * a.x - x * a.z, x * a.y - y * a.x);
	}

	public MathVector getCopy() {
		return new VectorQD(x, y, z);
	}
}
