package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;

/**
 * Parametric data model for 2D plot.
 */
public class ParametricData2D extends AbstractFixedData2D {
  /**
   * Only for sub-classes
   */
  protected ParametricData2D() { }

  public ParametricData2D(Vector2D[] d) { super(d); }
  public ParametricData2D(double x[],double y[]) {super(x,y); }


  public MathVector[] getArray(RealRange r) {
    return getWholeData();
  }

}
