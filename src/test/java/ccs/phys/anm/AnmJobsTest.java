/*
 * Runs the animation jobs, finds their window, and checks by screenshots that the scene moves
 * while started and freezes once stopped. shot paints the canvas on the event thread into an
 * offscreen image, push fires a button next to the canvas, and runs ties them together with sleeps
 * before disposing the frame. Other tests step the spring connections of RealTimeTest by hand and
 * time RigidTimeProcessor.
 */
package ccs.phys.anm;

import static ccs.comp.client.test.ClientJobsTest.find;
import static ccs.comp.client.test.ClientJobsTest.findShown;
import static org.junit.Assert.*;

import ccs.comp.BufferedCanvas;
import ccs.math.Vector2D;
import ccs.util.TimerListener;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

public class AnmJobsTest {

	/** the canvas of the newest shown frame */
	static BufferedCanvas canvas() {
		// findShown picks the newest shown frame, so this must come after the main call that opens
		// it.
		return (BufferedCanvas) findShown(BufferedCanvas.class);
	}

	static int[] shot(final BufferedCanvas c) throws Exception {
		final BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		// invokeAndWait paints on the event thread and blocks, so the pixels are complete when
		// they are read.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { c.paint(img.getGraphics()); }
		});
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	static void push(Component c, String label) {
		// The button is found among the canvas's siblings by its label, and the event is
		// dispatched straight to it without a click.
		Button b = (Button) find(c.getParent(), Button.class, label);
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
	}

	/** started, the scene moves between two frames; stopped, it stays */
	static void runs(BufferedCanvas c) throws Exception {
		assertEquals(400, c.getWidth());
		assertEquals(400, c.getHeight());
		int[] before = shot(c);
		push(c, "start");
		// The sleeps give the timer time to repaint; two changed shots 300 ms apart show that it
		// keeps moving.
		Thread.sleep(500);
		int[] a = shot(c);
		assertFalse(Arrays.equals(before, a));
		Thread.sleep(300);
		assertFalse(Arrays.equals(a, shot(c)));
		push(c, "stop");
		// After stop, a 200 ms wait lets a pending frame land before two shots must match.
		Thread.sleep(200);
		a = shot(c);
		Thread.sleep(200);
		assertTrue(Arrays.equals(a, shot(c)));
		((Frame) c.getParent()).dispose();
	}

	/** job 12 without and with an image: the image, faded half way to white, is the backdrop */
	@Test
	public void testJob() throws Exception {
		ccs.phys.anm.Test.main(new String[0]);
		runs(canvas());

		BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 8; y++) red.setRGB(x, y, 0xff0000);
		File f = File.createTempFile("back", ".png");
		f.deleteOnExit();
		ImageIO.write(red, "png", f);
		ccs.phys.anm.Test.main(new String[] { f.getPath() });
		BufferedCanvas c = canvas();
		int[] px = shot(c);
		// Red faded half way to white: green and blue go from 0 to 0x7f and red stays 0xff; the
		// first and last pixels show the image fills the canvas.
		assertEquals(0xff7f7f, px[0] & 0xffffff);
		assertEquals(0xff7f7f, px[px.length - 1] & 0xffffff);
		runs(c);
	}

	/** job 13: the spring ring moves */
	@Test
	public void realTimeTestJob() throws Exception {
		RealTimeTest.main(new String[0]);
		runs(canvas());
	}

	/** job 13's springs: a ring moving as one, unstretched, moves at its own speed */
	@Test
	public void ringMovesAtItsSpeed() {
		// An equilateral triangle of side 1, each corner joined to the next.
		Vector2D[] p = { new Vector2D(0, 0), new Vector2D(1, 0), new Vector2D(0.5, Math.sqrt(0.75)) };
		Vector2D[] v = new Vector2D[3], b = new Vector2D[3];
		RealTimeTest.AbstractConnection[] c = new RealTimeTest.AbstractConnection[3];
		for (int i = 0; i < 3; i++) {
			v[i] = new Vector2D(1, 0);
			b[i] = (Vector2D) p[i].getCopy();
		}
		for (int i = 0; i < 3; i++)
			c[i] = new RealTimeTest.RealConnection(p[i], p[(i + 1) % 3], v[i], v[(i + 1) % 3], b[i], b[(i + 1) % 3]);
		// Every preparePosition runs before any nextPosition, so each spring sees the positions
		// from before the step.
		for (int i = 0; i < 3; i++) c[i].preparePosition(0.1);
		for (int i = 0; i < 3; i++) c[i].nextPosition(0.1);
		// With equal velocities (1,0) and no stretch, corner 1 moves 0.1, from x = 1 to 1.1, and y
		// stays 0.
		assertEquals(1.1, p[1].v(0), 1e-12);
		assertEquals(0, p[1].v(1), 1e-12);
	}

	/** the rigid processor steps dt on a timer until stopped */
	@Test
	public void rigidTimeProcessor() throws Exception {
		final RigidTimeProcessor p = new RigidTimeProcessor(0.02, 1.0);
		PhysScene2d scene = new PhysScene2d(p);
		final int[] steps = new int[1];
		p.addTimerListener(new TimerListener() {
			public void timeArrived() { steps[0]++; }
		});
		p.start();
		Thread.sleep(300);
		p.stop();
		// The wait lets a tick already under way finish before n is read.
		Thread.sleep(100);
		int n = steps[0];
		assertTrue(n > 2);
		// Each tick advances the time by 0.02.
		assertEquals(n * 0.02, p.getCurrentTime(), 1e-9);
		Thread.sleep(200);
		// No ticks arrive after stop.
		assertEquals(n, steps[0]);
		p.reset();
		assertEquals(0, p.getCurrentTime(), 0);
	}
}
