package ccs.comp.ngraph.d2;

import java.awt.Graphics;

/**
 * Draws one marker icon with the given Graphics at point x, y.
 */
public interface IconPainter {
  public void draw(Graphics g, int x, int y);
}
