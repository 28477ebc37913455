/*
 * Opens the Test frame, takes its second component as the Saeki view and compares two paints made
 * 300 ms apart. The view must be 400x400, draw more than 10000 non-white pixels and change between
 * the two paints.
 */
package ccs.comp.client.test;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.util.Arrays;

public class SaekiTest {

	/**
	 * Paints on the event thread and returns the 400x400 pixels, row by row.
	 */
	private static int[] shot(final Saeki s) throws Exception {
		final BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(new Runnable() {
			public void run(){ s.paint(img.getGraphics()); }
		});
		return img.getRGB(0, 0, 400, 400, null, 0, 400);
	}

	/** job 18: the "test 3d" frame shows the 3D view, which the thread keeps turning */
	@org.junit.Test
	public void viewTurns() throws Exception {
		Test t = new Test();
		Saeki s = (Saeki)t.getComponent(1);
		assertEquals(400, s.getWidth());
		assertEquals(400, s.getHeight());
		Thread.sleep(500);
		int[] a = shot(s);
		Thread.sleep(300);
		int[] b = shot(s);
		t.dispose();
		int drawn = 0;
		for (int i = 0; i < a.length; i++)
			if ((a[i] & 0xffffff) != 0xffffff) drawn++;
		assertTrue(drawn > 10000);
		assertFalse(Arrays.equals(a, b));
	}
}
