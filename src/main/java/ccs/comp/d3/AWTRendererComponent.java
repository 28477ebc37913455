package ccs.comp.d3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

// double-buffered canvas painted by its renderer.
public class AWTRendererComponent extends Canvas implements RendererComponent {
	private int width, height;
	private Renderer renderer;
	private Image offscreen;

	public AWTRendererComponent(int width, int height){
		this.width = width;
		this.height = height;
		setSize(width, height);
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

	public void update(Graphics g){
		paint(g);
	}

	public void paint(Graphics g){
		Rectangle r = getPaintRegion();
		if (offscreen == null || offscreen.getWidth(null) != r.width ||
				offscreen.getHeight(null) != r.height)
			offscreen = createImage(r.width, r.height);
		Graphics og = offscreen.getGraphics();
		og.setColor(Color.white);
		og.fillRect(0, 0, r.width, r.height);
		if (renderer != null) renderer.paint(og);
		og.dispose();
		g.drawImage(offscreen, 0, 0, this);
	}
}
