package ccs.comp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

/** Paints an image file stretched over the rectangle
	(mode 2, the one mode its callers use). */
public class ImagePainter extends RectPainter {
	private Image image;
	private Component comp;

	public ImagePainter(String file, int mode, Component comp) {
		this.comp = comp;
		image = comp.getToolkit().getImage(file);
		load();
	}

	/** waits for the image; a missing or bad file leaves no image */
	private void load() {
		MediaTracker mt = new MediaTracker(comp);
		mt.addImage(image, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException e) {
		}
		if (mt.isErrorID(0))
			image = null;
	}

	/** fades the image half way towards the colour c */
	public void filter(final Color c) {
		if (image == null)
			return;
		RGBImageFilter f = new RGBImageFilter() {
			public int filterRGB(int x, int y, int rgb) {
				int r = (((rgb >> 16) & 0xff) + c.getRed()) / 2;
				int g = (((rgb >> 8) & 0xff) + c.getGreen()) / 2;
				int b = ((rgb & 0xff) + c.getBlue()) / 2;
				return (rgb & 0xff000000) | (r << 16) | (g << 8) | b;
			}
		};
		image = comp.createImage(new FilteredImageSource(image.getSource(), f));
		load();
	}

	protected void work(Graphics g, Rectangle r) {
		if (image == null)
			return;
		g.drawImage(image, r.x, r.y, r.width, r.height, comp);
	}
}
