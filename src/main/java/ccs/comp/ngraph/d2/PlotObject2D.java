/*
 * Base for plot objects drawn in 2D: the generic drawObject casts its rendering info to
 * RenderingInfo2D and passes it to drawObject2D.
 */
package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.PlotObject;
import ccs.comp.ngraph.RenderingInfo;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.math.MathVector;

public abstract class PlotObject2D implements PlotObject{
  /**
   * 指定された場所にオブジェクトを描写する
   * 座標はRenderingInfo2Dで与えられる
   */
  protected abstract void drawObject2D(RenderingInfo2D info);

  public final void drawObject(RenderingInfo info) {
    // Rendering info that is not a RenderingInfo2D fails here with a ClassCastException.
    drawObject2D((RenderingInfo2D)info);
  }

  public abstract void setPosition(MathVector position);
  public abstract MathVector getPosition();
}
