package ccs.comp;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ShaderTest {

	/** the word is drawn with shadow layers between background and word colour */
	@Test
	public void drawsShadedWord() throws Exception {
		Shader sh = new Shader("Shade", 0x000000, 0xffffff, 0xff0000, "Serif", 30, Shader.PLAIN);
		Frame f = new Frame();
		f.add(sh);
		f.pack();
		f.setVisible(true);
		BufferedImage img = new BufferedImage(sh.getWidth(), sh.getHeight(), BufferedImage.TYPE_INT_RGB);
		boolean red = false;
		int grey = 0;
		for (int t = 0; t < 100 && !red; t++) {
			Thread.sleep(100);
			sh.paint(img.getGraphics());
			for (int x = 0; x < img.getWidth(); x++) {
				for (int y = 0; y < img.getHeight(); y++) {
					int c = img.getRGB(x, y) & 0xffffff;
					if (c == 0xff0000) red = true;
					if (c != 0xffffff && c != 0xff0000 && c != 0) grey++;
				}
			}
		}
		f.dispose();
		assertTrue(red);
		assertTrue(grey > 100);
	}
}
