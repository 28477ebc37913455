/*
 * Drives the Selteno applet inside a Frame the way a host would: init, start, run,
 * isRunning(false), reset, and then edits the T field through pNorth.updateModel. Progress is
 * judged two ways, by the length of data.getArray(null) and by the blue pixels that linePixels
 * counts after painting pc into an off-screen image.
 */
package selteno;

import static org.junit.Assert.*;

import ccs.comp.ngraph.ColorManager;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SeltenoTest {

	// pixels of the plot line colour (the legend alone has about 20)
	private static int linePixels(final Selteno s) throws Exception {
		final BufferedImage img = new BufferedImage(s.pc.getWidth(), s.pc.getHeight(), BufferedImage.TYPE_INT_RGB);
		// invokeAndWait blocks until painting ends, so the count reads a finished image.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { s.pc.paint(img.getGraphics()); }
		});
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) == 0x0000ff) n++;
		return n;
	}

	/** the applet as the host runs it: Start plots, Stop halts, Reset empties, Update takes only a good T */
	@Test
	public void runsStopsResets() throws Exception {
		ColorManager.reset(); // the plot line is blue
		Selteno s = new Selteno();
		Frame f = new Frame();
		f.add(s);
		s.setSize(600, 660);
		s.init();
		f.pack();
		f.setVisible(true);
		s.start();
		try {
			// Under 40 means only the legend is drawn.
			assertTrue(linePixels(s) < 40);
			s.run();
			// Waits up to about 10 s for 30 samples.
			for (int t = 0; t < 100 && s.data.getArray(null).length < 30; t++) Thread.sleep(100);
			int n1 = s.data.getArray(null).length;
			assertTrue(n1 >= 30);
			Thread.sleep(300);
			assertTrue(s.data.getArray(null).length > n1);
			assertTrue(linePixels(s) > 200);

			s.isRunning(false);
			((Thread) s.thread).join(5000);
			int n2 = s.data.getArray(null).length;
			Thread.sleep(300);
			// After the thread has joined, the sample count must stay fixed.
			assertEquals(n2, s.data.getArray(null).length);

			s.reset();
			assertEquals(0, s.data.getArray(null).length);
			assertTrue(linePixels(s) < 40);

			double t = s.t();
			s.pNorth.tfT.setText("abc");
			try {
				s.pNorth.updateModel();
				fail();
			} catch (NumberFormatException e) {
			}
			// A rejected T leaves the model's value unchanged.
			assertEquals(t, s.t(), 0);
			s.pNorth.tfT.setText("2.5");
			s.pNorth.updateModel();
			assertEquals(2.5, s.t(), 0);
		} finally {
			s.isRunning(false);
			f.dispose();
		}
	}
}
