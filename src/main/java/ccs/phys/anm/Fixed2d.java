/*
 * A constant 2d function built from two constant coordinate functions.
 */
package ccs.phys.anm;

import ccs.math.FunctionUtil;

class Fixed2d extends EasyFunction {
	Fixed2d( double x, double y ) {
		super(
			FunctionUtil.constant( x ),
			FunctionUtil.constant( y ) );
	}
}
