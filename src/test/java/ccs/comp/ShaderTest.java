package ccs.comp;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Graphics;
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
		// Up to 100 attempts 100 ms apart. The test stops as soon as the red word appears, since a
		// render finishes on its own thread.
		for (int t = 0; t < 100 && !red; t++) {
			Thread.sleep(100);
			sh.paint(img.getGraphics());
			for (int x = 0; x < img.getWidth(); x++) {
				for (int y = 0; y < img.getHeight(); y++) {
					int c = img.getRGB(x, y) & 0xffffff;
					if (c == 0xff0000) red = true;
					// Any pixel other than the background, the word or black is counted as shadow.
					if (c != 0xffffff && c != 0xff0000 && c != 0) grey++;
				}
			}
		}
		f.dispose();
		assertTrue(red);
		assertTrue(grey > 100);
	}

	/** a shader in a frame that is not shown: only the test's paint calls start renders */
	private static Shader hidden(int style) {
		Shader sh = new Shader("Shade", 0x000000, 0xffffff, 0xff0000, "Serif", 30, style);
		Frame f = new Frame();
		f.add(sh);
		f.pack();
		// Hidden, so AWT repaints never start a render of their own.
		sh.setVisible(false);
		return sh;
	}

	private static void waitFinished(Shader sh) throws Exception {
		// Waits up to 5 s for the render to finish.
		for (int t = 0; t < 100 && sh.isDraw != Shader.FINISHED; t++) Thread.sleep(50);
		assertEquals(Shader.FINISHED, sh.isDraw);
	}

	private static int wordPixels(int style) {
		Shader sh = hidden(style);
		// Run on this thread, so ibackOffice is complete when the call returns.
		sh.run();
		BufferedImage img = new BufferedImage(sh.getWidth(), sh.getHeight(), BufferedImage.TYPE_INT_RGB);
		img.getGraphics().drawImage(sh.ibackOffice, 0, 0, null);
		((Frame) sh.getParent()).dispose();
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) == 0xff0000) n++;
		return n;
	}

	/** the bold style draws the word with more ink than the plain one */
	@Test
	public void boldStyleIsBold() {
		// Bold must draw at least 10% more word pixels than plain.
		assertTrue(wordPixels(Shader.BOLD) > wordPixels(Shader.PLAIN) * 1.1);
	}

	/** resized after its first render, the shader renders again at the new size */
	@Test
	public void rendersAgainAfterResize() throws Exception {
		Shader sh = hidden(Shader.PLAIN);
		Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
		sh.paint(g);
		waitFinished(sh);
		sh.setSize(sh.getWidth() + 40, sh.getHeight());
		sh.paint(g);
		sh.paint(g);
		waitFinished(sh);
		// The back image has taken on the widened size.
		assertEquals(sh.getWidth(), sh.ibackOffice.getWidth(null));
		((Frame) sh.getParent()).dispose();
	}
}
