package ccs.comp.ngraph;

import ccs.math.RealRange;

/**
 * Interface of plot data model which is based on a function.
 */
public interface FunctionDataModel {
  /**
   * Returns range as computing result depending to
   * a reference range.
   */
  public RealRange getReferenceRange(RealRange autoRange);

  /**
   * Gets dimensions corresponding to output value(s) of this model.
   */
  public int[]    getOutputDimensions();
}
