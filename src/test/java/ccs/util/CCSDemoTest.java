/*
 * Drives the demo applet in a real on-screen frame: it switches tabs by dispatching mouse presses,
 * then checks which of the two simulations is running and, for the drawing tabs, counts painted
 * pixels in a screen capture. The simulation array is read by reflection from a static field.
 * Whatever fails, the finally block stops both simulations and disposes the frame.
 */
package ccs.util;

import static org.junit.Assert.*;

import ccs.phys.mdfw.SimulationSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

public class CCSDemoTest {

	private Robot robot;
	private Frame frame;

	/** tabs and sub-tabs as init() builds them; only the shown simulation runs */
	@Test
	public void tabsRunOnlyTheShownSimulation() throws Exception {
		CCSDemo demo = new CCSDemo();
		frame = new Frame();
		frame.add(demo);
		demo.init();
		frame.setSize(600, 660);
		frame.setVisible(true);
		// A Robot needs a screen, so this test cannot run headless.
		robot = new Robot();
		Field f = CCSDemo.class.getDeclaredField("mdSystems");
		f.setAccessible(true);
		// A static field, hence get(null); assertRuns pairs index 0 with tab 4 and index 1 with
		// tab 5.
		SimulationSystem[] md = (SimulationSystem[]) f.get(null);
		Vector tabs = new Vector();
		findTabs(demo, tabs);
		assertEquals(6, tabs.size()); // 3D Lib, 3D Graph, 2D Graph, Simulation, 2D Hard Sphere, 2D LJ fluid

		try {
			assertRuns(md, false, false);
			assertPaints(1000, 0); // 3D Lib
			click(tabs, 1);
			assertPaints(1000, 12); // 3D Graph: a surface coloured by height
			click(tabs, 2);
			assertPaints(1000, 0); // 2D Graph
			click(tabs, 3);
			// Tab 3 runs the hard-sphere system; tabs 5 and 4 then switch between the two
			// simulations.
			assertRuns(md, true, false);
			click(tabs, 5);
			assertRuns(md, false, true);
			click(tabs, 4);
			assertRuns(md, true, false);
			click(tabs, 0);
			assertRuns(md, false, false);
		} finally {
			md[0].stop();
			md[1].stop();
			frame.dispose();
		}
	}

	private void findTabs(Container c, Vector tabs) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			// Tab items are matched by class name, and their own children are not searched.
			if (cs[i].getClass().getName().equals("ccs.comp.TabItem")) tabs.addElement(cs[i]);
			else if (cs[i] instanceof Container) findTabs((Container) cs[i], tabs);
		}
	}

	private void click(Vector tabs, int i) {
		Component t = (Component) tabs.elementAt(i);
		// A press at (5, 5) is dispatched straight to the component, without going through the
		// screen.
		t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
	}

	private void assertRuns(SimulationSystem[] md, boolean hs, boolean lj) throws Exception {
		// a stopped system finishes its current step first
		for (int t = 0; t < 100; t++) {
			// Returns once both states match: isStoped must be the opposite of each expected
			// running flag.
			if (md[0].isStoped() != hs && md[1].isStoped() != lj) return;
			Thread.sleep(50);
		}
		fail("running: " + !md[0].isStoped() + ", " + !md[1].isStoped());
	}

	/** the page shows at least n non-white pixels of at least hues distinct hues */
	private void assertPaints(int n, int hues) throws Exception {
		Thread.sleep(1000);
		Rectangle r = frame.getBounds();
		// The capture leaves out a 60-pixel band at the top and at the bottom of the frame.
		BufferedImage img = robot.createScreenCapture(new Rectangle(r.x, r.y + 60, r.width, r.height - 120));
		int count = 0;
		boolean[] hue = new boolean[36];
		float[] hsb = new float[3];
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				int c = img.getRGB(x, y);
				// Pure white counts as background.
				if ((c & 0xffffff) == 0xffffff) continue;
				count++;
				java.awt.Color.RGBtoHSB((c >> 16) & 255, (c >> 8) & 255, c & 255, hsb);
				// Only pixels with saturation above 0.5 count toward hues; the hue in [0, 1) falls
				// into one of 36 bins of 10 degrees, and 35.99 keeps it below index 36.
				if (hsb[1] > 0.5) hue[(int) (hsb[0] * 35.99)] = true;
			}
		}
		int h = 0;
		for (int i = 0; i < hue.length; i++) if (hue[i]) h++;
		assertTrue("painted " + count, count > n);
		assertTrue("hues " + h, h >= hues);
	}
}
