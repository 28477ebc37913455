/*
 * Starts the demo programs in the client test package through their main methods and checks them
 * from the test thread. find and findShown locate the components in the open frames. Mouse events
 * are dispatched on the AWT event thread, mostly with invokeAndWait so each event has been handled
 * before the next assertion. Double clicks go through invokeLater, because their handler opens a
 * modal dialog and does not return until it closes. rename then polls for that dialog and drives
 * its text field and OK button.
 */
package ccs.comp.client.test;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

public class ClientJobsTest {

	/**
	 * The same depth-first search as a type filter, with an optional label match. The cast to
	 * Button means a non-null label is only valid when searching for buttons.
	 */
	public static Component find(Container c, Class type, String label) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (type.isInstance(cs[i]) && (label == null || label.equals(((Button) cs[i]).getLabel())))
				return cs[i];
			if (cs[i] instanceof Container) {
				Component r = find((Container) cs[i], type, label);
				if (r != null) return r;
			}
		}
		return null;
	}

	/**
	 * Walks the frames from the newest and returns the match from the first frame that is showing.
	 * Hidden frames are searched too, but their matches are ignored.
	 */
	public static Component findShown(Class type) {
		Frame[] fs = Frame.getFrames();
		for (int i = fs.length - 1; i >= 0; i--) {
			Component c = find(fs[i], type, null);
			if (fs[i].isShowing() && c != null) return c;
		}
		return null;
	}

	/** job 16: the four squares circle round (250,250) */
	@Test
	public void graphicsTestJob() throws Exception {
		GraphicsTest.main(new String[0]);
		GraphicsTest gt = (GraphicsTest) findShown(GraphicsTest.class);
		GraphicsTest.AComponent a = (GraphicsTest.AComponent) gt.comps.elementAt(0);
		Thread.sleep(300);
		int x = a.x, y = a.y;
		Thread.sleep(300);
		// Positions sampled 300 ms apart must differ, so the squares keep moving.
		assertTrue(x != a.x || y != a.y);
		for (int i = 0; i < 4; i++) {
			a = (GraphicsTest.AComponent) gt.comps.elementAt(i);
			// Each square stays within 2 pixels of radius 100 around (250,250).
			assertEquals(100, Math.hypot(a.x - 250, a.y - 250), 2);
		}
		((Frame) gt.getParent()).dispose();
	}

	/**
	 * Builds a left-button event with the given click count and dispatches it straight to the
	 * component on the event thread.
	 */
	static void mouse(final Component c, final int id, final int x, final int y, final int count, boolean wait) throws Exception {
		Runnable r = new Runnable() {
			public void run() {
				c.dispatchEvent(new MouseEvent(c, id, 0, MouseEvent.BUTTON1_MASK, x, y, count, false));
			}
		};
		if (wait) EventQueue.invokeAndWait(r);
		else EventQueue.invokeLater(r);
	}

	static void press(Component c, int x, int y) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, 1, true);
	}

	static void release(Component c, int x, int y) throws Exception {
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y, 1, true);
	}

	static void drag(Component c, int x, int y) throws Exception {
		mouse(c, MouseEvent.MOUSE_DRAGGED, x, y, 1, true);
	}

	/** the property dialog the double click opens: empty name disables OK, OK renames */
	static void rename(String name) throws Exception {
		// Polls every 100 ms for any showing Dialog. The last one found in the window list wins.
		Dialog d = null;
		for (int t = 0; t < 100 && d == null; t++) {
			Thread.sleep(100);
			Window[] w = Window.getWindows();
			for (int i = 0; i < w.length; i++)
				if (w[i] instanceof Dialog && w[i].isShowing()) d = (Dialog) w[i];
		}
		final TextField tf = (TextField) find(d, TextField.class, null);
		final Button ok = (Button) find(d, Button.class, "OK");
		// An empty name must disable OK, and a non-empty one must enable it again.
		text(tf, "");
		assertFalse(ok.isEnabled());
		text(tf, name);
		assertTrue(ok.isEnabled());
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")); }
		});
		// Pressing OK must dispose the dialog.
		assertFalse(d.isDisplayable());
	}

	/**
	 * Sets the text and sends TEXT_VALUE_CHANGED on the event thread, waiting until both are done.
	 */
	static void text(final TextField tf, final String s) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				tf.setText(s);
				tf.dispatchEvent(new TextEvent(tf, TextEvent.TEXT_VALUE_CHANGED));
			}
		});
	}

	/**
	 * Counts the elements. A null enumeration counts as zero.
	 */
	static int count(Enumeration e) {
		int n = 0;
		for (; e != null && e.hasMoreElements(); e.nextElement()) n++;
		return n;
	}

	/** job 17: click selects, drag moves, rubber band selects several, double clicks rename and create */
	@Test
	public void selectableTestJob() throws Exception {
		SelectableTest.main(new String[0]);
		final SelectableTest st = (SelectableTest) findShown(SelectableTest.class);
		// Paints once on the event thread before the hit tests below.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { st.update(st.getGraphics()); }
		});
		SelectableTest.AComponent japone = (SelectableTest.AComponent) st.getHit(105, 55);
		assertEquals("japone", japone.title.getContents());
		assertTrue(japone.rect.width > 40);

		press(st, 105, 55);
		release(st, 105, 55);
		assertEquals(1, st.getSelectedObjects().size());
		assertSame(japone, st.getSelectedObjects().firstElement());

		// The object ends at the last drag point (130,80). The release at (140,90) does not move
		// it any further.
		press(st, 105, 55);
		drag(st, 110, 60);
		drag(st, 130, 80);
		release(st, 140, 90);
		assertEquals(130, japone.rect.x);
		assertEquals(80, japone.rect.y);

		// A press on empty space and a drag span a rubber band to (300,330). It must select three
		// objects but not japone, which now lies above it.
		press(st, 120, 190);
		drag(st, 121, 191);
		release(st, 300, 330);
		Vector sel = st.getSelectedObjects();
		assertEquals(3, sel.size());
		assertFalse(sel.contains(japone));

		// A click on empty space clears the selection. Then japone is selected at its new place
		// and double-clicked.
		press(st, 400, 400);
		release(st, 400, 400);
		assertEquals(0, st.getSelectedObjects().size());
		press(st, 135, 85);
		release(st, 135, 85);
		mouse(st, MouseEvent.MOUSE_CLICKED, 135, 85, 2, false);
		rename("renamed");
		assertEquals("renamed", japone.title.getContents());

		// A double click on empty space creates a new object, named through the same dialog.
		press(st, 400, 400);
		release(st, 400, 400);
		mouse(st, MouseEvent.MOUSE_CLICKED, 400, 400, 2, false);
		rename("new");
		// The new object may appear only after the dialog closes, so this polls for up to five
		// seconds until a fifth object is found.
		for (int t = 0; t < 50 && count(st.getHit(0, 0, 500, 500)) < 5; t++) Thread.sleep(100);
		assertEquals(5, count(st.getHit(0, 0, 500, 500)));
		assertEquals("new", ((SelectableTest.AComponent) st.getHit(405, 405)).title.getContents());
		((Frame) st.getParent()).dispose();
	}
}
