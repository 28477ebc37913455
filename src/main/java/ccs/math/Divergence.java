/*
 * Computes the divergence of a vector function as a scalar function. The constructor splits the
 * vector function into one scalar function per output component. f then sums, at the given point,
 * the derivative of component i along argument i. The loop runs over the argument dimension, so it
 * needs as many components as arguments.
 */
package ccs.math;

import ccs.math.dif.SimpleDifferentiator;

import java.io.Serializable;

public class Divergence implements ScalarFunction, Serializable {

	protected VectorFunction orginalFunction;
	protected ScalarFunction[] elements;
	protected Differentiator diff = new SimpleDifferentiator();
	
	public Divergence(VectorFunction vf) {
		orginalFunction = vf;
		int dim = vf.getDimension();
		elements = new ScalarFunction[dim];
		for (int i = 0; i < dim; i++) {
			elements[i] = VectorFunctionClass.makeScalarFunction(vf, i);
		}
	}

	public double f(MathVector a) {
		double ret = 0.0;
		for (int i = 0; i < this.getDimension(); i++) {
			// For a 2-D field (u, v) this adds du/dx0 and dv/dx1.
			ret += diff.point(a, i).operate(elements[i]);
		}
		return ret;
	}

	public int getDimension() {
		return orginalFunction.getArgDimension();
	}
}
