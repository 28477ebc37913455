/*
 * Static shortcuts that wrap scalar functions or constants into the package's 2D vector and scalar
 * function types; getSF and getF wrap a constant through different classes.
 */
package ccs.phys.anm;

import ccs.math.FunctionUtil;
import ccs.math.ScalarFunction;
import ccs.math.VectorFunction;

public class Util {

    public static VectorFunction getVF(ScalarFunction funcx, ScalarFunction funcy) {
	return new EasyFunction(funcx, funcy);
    }
    public static VectorFunction getVF(double posx, double posy) {
	return new Fixed2d(posx, posy);
    }
    public static ScalarFunction getSF(double x) {
	return new FixSFunction(x);
    }
    public static ScalarFunction getF(double x) {
	return FunctionUtil.constant(x);
    }
}
