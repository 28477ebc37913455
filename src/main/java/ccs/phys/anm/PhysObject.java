/*
 * Pairs a time-parametrised VectorFunction with the scene of the system it was given. position(t)
 * evaluates the function at t through a single Vector1D that is reused on every call.
 */
package ccs.phys.anm;

import ccs.math.MathVector;
import ccs.math.Vector1D;
import ccs.math.VectorFunction;

public class PhysObject {

	protected PhysScene parent;
	protected VectorFunction function;


	public void setParent( PhysSystem a ) { parent = a.getScene(); }
	public PhysScene getParent() { return parent; }


	public void setFunction( VectorFunction a ) { function = a; }
	public VectorFunction getFunction() { return function; }


	public MathVector position( double t ) { arg.x = t; return function.f( arg ); }

	private Vector1D arg = new Vector1D();

}
