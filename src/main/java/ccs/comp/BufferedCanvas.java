package ccs.comp;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/** Double-buffered canvas: subclasses draw a whole frame in bpaint(). */
public abstract class BufferedCanvas extends Canvas {
	private Image buffer;
	private RectPainter painter;

	/** the painter draws the backdrop before every frame */
	public void setBackground(RectPainter p) {
		painter = p;
		repaint();
	}

	/** draws one frame into the off-screen graphics */
	public abstract void bpaint(Graphics g);

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		if (d.width <= 0 || d.height <= 0)
			return;
		if (buffer == null || buffer.getWidth(null) != d.width
				|| buffer.getHeight(null) != d.height)
			buffer = createImage(d.width, d.height);
		Graphics bg = buffer.getGraphics();
		bg.setColor(getBackground());
		bg.fillRect(0, 0, d.width, d.height);
		if (painter != null)
			painter.paint(bg, new Rectangle(0, 0, d.width, d.height));
		bg.setColor(getForeground());
		bg.setFont(getFont());
		bpaint(bg);
		bg.dispose();
		g.drawImage(buffer, 0, 0, this);
	}
}
