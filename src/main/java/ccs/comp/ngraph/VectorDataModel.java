/*
 * Data source that reports vector and argument dimensions and returns MathVectors for the given
 * reference vectors.
 */
package ccs.comp.ngraph;

import ccs.math.MathVector;

public interface VectorDataModel {
    public int getVectorDimension();
    public int getArgumentDimension();
    public MathVector[] getVectors(MathVector[] referenceVector);
}
