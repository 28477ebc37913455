/*
 * Draws every registered PlotObject2D at a single point that a subclass works out from the data.
 * clearObjects and addObject maintain the object list. draw2D asks getPosition for the point, then
 * moves each object there in insertion order and draws it.
 */
package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.PlotData;
import ccs.comp.ngraph.Plotter;
import ccs.comp.ngraph.Plotter2D;
import ccs.comp.ngraph.RenderingInfo2D;
import ccs.math.MathVector;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * 指定されたPlotObject2Dを座標毎に描くための抽象クラス
 * サブクラスでやることは、座標系変換と座標の決定である
 */
public abstract class AbstractPointPlotter extends Plotter2D {
  private Vector objects;

  protected AbstractPointPlotter(PlotData p)
  {
    super(p);
    objects = new Vector();
  }

  protected AbstractPointPlotter(Plotter p)
  {
    super(p);
    objects = new Vector();
  }

  public void clearObjects()
  {
    objects.removeAllElements();
  }

  public void addObject(PlotObject2D object)
  {
    objects.addElement(object);
  }

  /**
   * サブクラスで実装する
   * nullを返すと何も描写しない
   */
  protected abstract MathVector getPosition(RenderingInfo2D info, MathVector[] dataArray);

  protected void draw2D(RenderingInfo2D info, MathVector[] dataArray)
  {
    // Null or empty data stops here, so getPosition is never called with nothing to work on.
    if( dataArray == null || dataArray.length == 0 ) return;
    MathVector position = getPosition(info, dataArray);
    if( position == null ) return;

    for(int i = 0; i < objects.size(); i++) {
      PlotObject2D obj = (PlotObject2D)objects.elementAt(i);
      // Each object is moved to the point just before it draws itself.
      obj.setPosition(position);
      obj.drawObject2D(info);
    }
  }

  /**
   * Point plotters draw no legend.
   */
  protected void drawLegend(Graphics g, Rectangle r)
  {
  }
}
