/*
 * Draws the particles of a 2D cell as ovals on a buffered canvas. draw stores the cell and its
 * particle array and asks for a repaint. bpaint scales cell coordinates to pixels and flips y so
 * that upward in the cell is upward on screen. Particles whose index equals markedIndex1 or
 * markedIndex2, both 0 here, are drawn red.
 */
package ccs.phys.mdfw.plane;

import ccs.comp.BufferedCanvas;
import ccs.math.Vector2D;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SystemCell;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * MDシステムの様子を描き出します．
 *    二次元用．
 **/
public class MDCanvas extends BufferedCanvas {
  private SystemCell cell;
  private Particle[] spheres;
  
  public MDCanvas() {
    super();
    setBackground(Color.white);
  }
  
  public void draw(SystemCell cell) {
    this.cell = cell;
    spheres = cell.getParticles();
    repaint();
  }

  private int markedIndex1 = 0;
  private int markedIndex2 = 0;
    
  public void bpaint(Graphics g) {
      
    // Until draw has been called, only a placeholder text is shown.
    if(cell == null || spheres == null) {
      g.drawString("ready...", 10, 10);
      return;
    }

    Dimension d = getSize();
    Vector2D size = (Vector2D)cell.getSize();
    // Pixels per cell unit on each axis; for example, 400 pixels across a size of 20 gives 20.
    Vector2D unit = new Vector2D(d.width/size.x, d.height/size.y);
    int cx = d.width >> 1;
    int cy = d.height >> 1;
    g.setColor(Color.black);
    Particle sp;
    Vector2D r;
    double dm;
    int x, y;
    try {
	    for(int i=0; i<spheres.length; i++) {
	    	sp = spheres[i];
	    	r = (Vector2D)sp.getPos();
	    	dm = sp.getDiameter();
    		if(i == markedIndex1 || i == markedIndex2) {
    			g.setColor(Color.red);
    		} else {
    			g.setColor(Color.black);
    		}
    		x = (int)((r.x-dm/2.0)*unit.x);
    		// The top edge r.y+dm/2 is used because drawOval takes the top-left corner and screen
    		// y grows downward.
    		y = d.height - (int)((r.y+dm/2.0)*unit.y);
    		g.drawOval(x, y, (int)(dm*unit.x), (int)(dm*unit.y));
    	}
	} catch(RuntimeException e) {};
  }
}
