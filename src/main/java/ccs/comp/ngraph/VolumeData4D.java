/*
 * Plot data whose subclasses return RealSolid arrays for a surface range given as MathVectors; it
 * can be built with or without a title.
 */
package ccs.comp.ngraph;

import ccs.math.MathVector;

public abstract class VolumeData4D extends PlotData4D {
    protected VolumeData4D() {super();}
    protected VolumeData4D(String title) { super(title); }
    public abstract RealSolid[] getSolids(MathVector[] surfaceRange);
}
