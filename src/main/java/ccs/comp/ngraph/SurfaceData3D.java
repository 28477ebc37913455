/*
 * Plot data whose subclasses return RealPolygon arrays for a target range given as MathVectors; it
 * can be built with or without a data name.
 */
package ccs.comp.ngraph;

import ccs.math.MathVector;

public abstract class SurfaceData3D extends PlotData3D {
    protected SurfaceData3D() { super(); }

  protected SurfaceData3D(String dataName) {
      super(dataName);
  }
  
  public abstract RealPolygon[] getPolygons(MathVector[] targetRange);
}
