/*
 * Hands painting to whichever Renderer was set last: BufferedCanvas clears the off-screen frame
 * and calls bpaint, which passes that Graphics on. With no renderer, the frame stays plain
 * background. width and height serve both as the preferred size and as the fallback paint region.
 */
package ccs.comp.d3;

import ccs.comp.BufferedCanvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

// double-buffered canvas painted by its renderer.
public class AWTRendererComponent extends BufferedCanvas implements RendererComponent {
	private int width, height;
	private Renderer renderer;

	public AWTRendererComponent(int width, int height){
		this.width = width;
		this.height = height;
		setSize(width, height);
		// This is the Color overload, which sets the fill colour BufferedCanvas clears with, not
		// the backdrop painter.
		setBackground(Color.white);
	}

	public Dimension getPreferredSize(){
		return new Dimension(width, height);
	}

	public void setRenderer(Renderer r){
		renderer = r;
	}

	public void repaintOrder(){
		repaint();
	}

	// the current size, or the given size while not laid out.
	public Rectangle getPaintRegion(){
		Dimension d = getSize();
		if (d.width <= 0 || d.height <= 0)
			return new Rectangle(0, 0, width, height);
		return new Rectangle(0, 0, d.width, d.height);
	}

	public Component getComponent(){
		return this;
	}

	public void bpaint(Graphics g){
		if (renderer != null) renderer.paint(g);
	}
}
