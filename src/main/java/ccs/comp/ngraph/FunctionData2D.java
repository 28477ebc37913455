/*
 * Samples an AFunction into plot points over a requested range. getArray evaluates the function at
 * div+1 evenly spaced points across the x span, or across the y span when reverseAxis is set,
 * storing the function value in dimension 1 or 0 respectively. getReferenceRange samples over a
 * reference range and replaces the output dimension's position and size with the range
 * UPlotData.getPartialRange derives from those samples.
 */
package ccs.comp.ngraph;

import ccs.math.AFunction;
import ccs.math.AWrapperFunction;
import ccs.math.FunctionUtil;
import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;

/**
 * Data model for function plots.
 */
public class FunctionData2D extends PlotData2D implements FunctionDataModel {
  protected AFunction function;
  /**
   * Number of intervals, not points: getArray returns div+1 points including both ends.
   */
  protected int div=400;
  protected boolean reverseAxis=false;
  public FunctionData2D() {
    this(new AWrapperFunction(FunctionUtil.variable()));
  }
  public FunctionData2D(AFunction f) {
    setFunction(f);
  }
  public void setReverseAxis(boolean rev) { reverseAxis = rev;}
  public RealRange getReferenceRange(RealRange referenceRange) {
    // With reversed axes the function is evaluated along y and its value lands in dimension 0.
    int functionDim = reverseAxis ? 0 : 1;
    RealRange partialRange = UPlotData.getPartialRange(functionDim,getArray(referenceRange));
    RealRange ret = new RealRange(referenceRange);
    if (partialRange == null) return ret; // no samples: the reference stays
    // modification of function range
    ret.pos(functionDim,partialRange.x() );
    ret.size(functionDim,partialRange.width());
    return ret;
  }

  public int[] getOutputDimensions() {
    return reverseAxis ? new int[]{0} : new int[]{1};
  }

  public void setFunction(AFunction t) { function = t; }
  public AFunction getFunction() { return function;}
  public void setDivision(int d) { div = d; }
  public int getDivision() { return div; }

  public MathVector[] getArray(RealRange r) {
    // A range with NaN y-bounds yields no samples; both branches rely on this check.
    if(r==null||Double.isNaN(r.y())||Double.isNaN(r.ey()))
      return null;
    Vector2D[] rets = new Vector2D[div+1];
    if(reverseAxis) {
      double start = r.y(),end = r.ey();
      // Example: y from 0 to 4 with div=400 gives dy=0.01 and samples at 0, 0.01, ..., 4.
      double dy = (end-start)/div;
      for(int i=0;i<=div;i++) {
        double y = start+dy*i;
        rets[i] = new Vector2D(function.f(y),y);
      }
      return rets;
    } else {
      double start = r.x(),end = r.ex();
      double dx = (end-start)/div;
      for(int i=0;i<=div;i++) {
        double x = start+dx*i;
        rets[i] = new Vector2D(x,function.f(x));
      }
      return rets;
    }
  }
}
