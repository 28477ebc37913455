/*
 * Contract for an object that paints into a rectangle, updates on request and attaches to a
 * PlotComponent.
 */
package ccs.comp.ngraph;

import java.awt.Graphics;
import java.awt.Rectangle;

public interface PlotRenderer {
    void paint(Graphics g,Rectangle range);
    void update();
    void setParentComponent(PlotComponent plotComponent);
}
