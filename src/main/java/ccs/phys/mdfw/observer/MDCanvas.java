/*
 * Draws each particle of a simulation cell as an outline oval scaled to fit the canvas, with the
 * cell's y axis pointing up. draw stores the cell and its particle array and asks for a repaint,
 * and bpaint then renders from those fields, showing "ready..." until the first draw. In periodic
 * mode, a particle lying within its radius of an edge is drawn again one cell length away, so it
 * also shows at the opposite side.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.BufferedCanvas;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SystemCell;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Canvas表示用
 */
public class MDCanvas
	extends BufferedCanvas
{
	private SystemCell cell;
	private Particle[] particles;
	
	/**
	 * Both marked indices start at 0, so particle 0 is drawn red by default.
	 */
	private int markedIndex1 = 0;
	private int markedIndex2 = 0;
	
	/** 粒子座標表示用位置 */
	private Vector2D unit = new Vector2D();
	
	/** 粒子座標再計算用バッファ */
	private Vector2D calc = new Vector2D();
	private Vector2D offset = new Vector2D();
	
	private boolean periodic = true;
	
	public MDCanvas() {
		setBackground(Color.white);
	}
	
	void setPeriodic(boolean b) {
		periodic = b;
	}
	
	/**
	 * 再描画
	 */
	public void draw(SystemCell cell) {
		this.cell = cell;
		particles = cell.getParticles();
		repaint();
	}
	
	public void bpaint(Graphics g) {
		if (cell == null || particles == null) {
			g.drawString("ready...", 10, 10);
			return;
		}
		Dimension d = getSize();
		MathVector size = cell.getSize();
		
		if (!periodic) {
			/** 非周期境界では周囲に半単位分の余白を取る */
			unit.set(d.width / (size.v(0) + 1), d.height / (size.v(1) + 1));
			offset.set(unit.x * 0.5, unit.y * 0.5);
		}
		else {
			// The cell fills the canvas exactly, since wrapped copies cover the edges instead of a
			// margin.
			unit.set(d.width / size.v(0), d.height / size.v(1));
			offset.set(0, 0);
		}	

		try {
			for (int i = 0; i < particles.length; i++) {
				if (i == markedIndex1 || i == markedIndex2)
					g.setColor(Color.red);
				else g.setColor(Color.black);

				MathVector pos = particles[i].getPos();
				drawParticle(g, particles[i], pos);
				
				if (periodic) {
					double rad = particles[i].getDiameter() / 2;

					// Each edge is tested on its own, so a particle near a corner gets one copy
					// per nearby edge.
					if (pos.v(0) < rad) {
						calc.substitute(pos);
						calc.x += size.v(0);
						drawParticle(g, particles[i], calc);
					}
					if (pos.v(1) < rad) {
						calc.substitute(pos);
						calc.y += size.v(1);
						drawParticle(g, particles[i], calc);
					}
					if (pos.v(0) > size.v(0) - rad) {
						calc.substitute(pos);
						calc.x -= size.v(0);
						drawParticle(g, particles[i], calc);
					}
					if (pos.v(1) > size.v(1) - rad) {
						calc.substitute(pos);
						calc.y -= size.v(1);
						drawParticle(g, particles[i], calc);
					}
				}
			}
		}catch (RuntimeException e) {
			/** 描画中の例外は無視する */
		}
	}
	
	private void drawParticle(Graphics g, Particle p, MathVector pos) {
		double dm = p.getDiameter();
		
		int x = (int)((pos.v(0) - dm / 2) * unit.x + offset.x);
		// Screen y grows downward, so the top of the oval (centre plus radius) is subtracted from
		// the canvas height.
		int y = getSize().height - (int)((pos.v(1) + dm / 2) * unit.y + offset.y);
		
		g.drawOval(x, y, (int)(dm * unit.x), (int)(dm * unit.y));
	}		
}
