package ccs.comp.ngraph;

import ccs.math.MathVector;

/**
 * Interface of objects to be drawn in plot rendering.
 */
public interface PlotObject {
    void drawObject(RenderingInfo rt);
    /**
     * Gets a position representative of this object.
     */
    MathVector getPosition();
    void setPosition(MathVector v);
}
