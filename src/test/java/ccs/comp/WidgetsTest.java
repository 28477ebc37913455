/*
 * Exercises the package's AWT widgets by building them in frames, driving them with synthetic
 * events or direct paint calls onto BufferedImages, and checking pixels, visibility and
 * notifications. The helpers find components by type in a container tree and poll for a showing
 * MessageDialog. The modal calls run on their own thread, which the test joins after it dispatches
 * the closing event. Pixel checks mask the alpha off with 0xffffff before comparing colours.
 */
package ccs.comp;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class WidgetsTest {

	/**
	 * Depth-first search that returns the first component, in getComponents order, that is an
	 * instance of type. It descends into each container child before trying the next sibling and
	 * returns null when nothing matches.
	 */
	static Component find(Container c, Class type) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (type.isInstance(cs[i])) return cs[i];
			if (cs[i] instanceof Container) {
				Component r = find((Container) cs[i], type);
				if (r != null) return r;
			}
		}
		return null;
	}

	/**
	 * Polls every 100 ms, at most 100 times (about ten seconds), because another thread shows the
	 * dialog. Returns null on timeout, so the caller fails on the null instead of hanging.
	 */
	static MessageDialog waitDialog() throws InterruptedException {
		for (int t = 0; t < 100; t++) {
			Window[] w = Window.getWindows();
			for (int i = 0; i < w.length; i++)
				if (w[i] instanceof MessageDialog && w[i].isShowing()) return (MessageDialog) w[i];
			Thread.sleep(100);
		}
		return null;
	}

	/** job 15: main shows "[hello]" and the modal dialog; OK closes it, so does the close box */
	@Test
	public void messageDialogJob() throws Exception {
		// MessageDialog.main blocks while its modal dialog is open, so it runs on its own thread
		// and the test observes it from here.
		Thread main = new Thread() {
			public void run() { MessageDialog.main(new String[0]); }
		};
		main.start();
		MessageDialog d = waitDialog();
		assertEquals("Window Title", d.getTitle());
		assertEquals("Message", d.label.getText());
		// The dialog's owner is the frame that main shows with the "[hello]" label.
		Frame f = (Frame) d.getParent();
		assertEquals("[hello]", ((Label) find(f, Label.class)).getText());
		Button ok = (Button) find(d, Button.class);
		// dispatchEvent fires OK's listeners synchronously. The main thread must then end within
		// five seconds and the dialog must no longer be displayable.
		ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK"));
		main.join(5000);
		assertFalse(main.isAlive());
		assertFalse(d.isDisplayable());

		// Reuses the owner frame to check that a window-closing event also ends doModal.
		final MessageDialog d2 = new MessageDialog(f, "t", "again");
		main = new Thread() {
			public void run() { d2.doModal(); }
		};
		main.start();
		assertSame(d2, waitDialog());
		d2.dispatchEvent(new WindowEvent(d2, WindowEvent.WINDOW_CLOSING));
		main.join(5000);
		assertFalse(main.isAlive());
		f.dispose();
	}

	/** pages get unique keys; a click and change() show the page and tell every listener the key */
	@Test
	public void tabPanelKeysAndNotifications() throws Exception {
		TabPanel tp = new TabPanel();
		Label[] pages = { new Label("a"), new Label("b"), new Label("c") };
		String[] keys = new String[3];
		// All three pages share one title, yet the keys must differ, so the keys cannot come from
		// the title alone.
		for (int i = 0; i < 3; i++) keys[i] = tp.addPage(pages[i], "same");
		assertFalse(keys[0].equals(keys[1]) || keys[1].equals(keys[2]) || keys[0].equals(keys[2]));
		// Records the key argument of every message, so both the order and the count of
		// notifications can be checked.
		final Vector heard = new Vector();
		tp.addMessageListener(new MessageListener() {
			public void message(String s, int c, Object key) { heard.addElement(key); }
		});
		Frame f = new Frame();
		f.add(tp);
		f.pack();
		f.setVisible(true);
		// After packing, only the first page is visible and its tab is the active one.
		assertTrue(pages[0].isVisible() && !pages[1].isVisible());
		TabCtrl ctrl = (TabCtrl) find(tp, TabCtrl.class);
		TabItem[] items = new TabItem[3];
		// Takes the tab control's children to be the TabItems, in the order the pages were added.
		for (int i = 0; i < 3; i++) items[i] = (TabItem) ctrl.getComponent(i);
		assertTrue(items[0].isActive());
		assertTrue(items[0].getWidth() > 0 && items[0].getHeight() > 0);

		// A press at (5,5) inside the second tab selects it and sends its key.
		items[1].dispatchEvent(new MouseEvent(items[1], MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		assertSame(keys[1], heard.lastElement());
		assertTrue(pages[1].isVisible() && !pages[0].isVisible());
		assertTrue(items[1].isActive() && !items[0].isActive());

		tp.change(keys[2]);
		assertSame(keys[2], heard.lastElement());
		// Two entries, one from the click and one from change(). Showing the first page at
		// start-up sent none.
		assertEquals(2, heard.size());
		assertTrue(pages[2].isVisible() && !pages[1].isVisible());
		assertTrue(items[2].isActive() && !items[1].isActive());
		f.dispose();
	}

	/**
	 * Returns the smallest rectangle that holds every non-black pixel, or null if the image is all
	 * black. Black is the fill a new BufferedImage starts with.
	 */
	static Rectangle inked(BufferedImage img) {
		Rectangle r = null;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) != 0) {
					if (r == null) r = new Rectangle(x, y, 1, 1);
					else r.add(new Rectangle(x, y, 1, 1));
				}
		return r;
	}

	/** the returned box is the filled area (offsets included); without colours the Graphics colour is kept */
	@Test
	public void richStringBoxIsDrawnArea() {
		Font font = new Font("SansSerif", Font.PLAIN, 20);
		RichString rs = new RichString("Box", Color.blue, Color.white, font);
		// The offsets widen the filled box, so its height must equal the font height plus 2*10.
		rs.setVarticalOffset(10);
		rs.setHolizontalOffset(7);
		BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		Dimension d = rs.drawContents(g, 20, 30);
		// The blue background fill must start exactly at the draw position (20,30) and cover the
		// returned size.
		assertEquals(new Rectangle(20, 30, d.width, d.height), inked(img));
		assertEquals(d, rs.getSize(g));
		assertEquals(d.height, g.getFontMetrics(font).getHeight() + 20);

		// With null colours no background is filled, and the text is drawn in the Graphics colour.
		rs = new RichString("Box", new OriginalFont(null, null, font));
		img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		g = img.getGraphics();
		g.setColor(Color.red);
		d = rs.drawContents(g, 0, 0);
		assertTrue(new Rectangle(d).contains(inked(img)));
		// The mask 0xffff keeps only green and blue. Both must be zero everywhere, so nothing but
		// red or black was drawn.
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 100; y++)
				assertEquals(0, img.getRGB(x, y) & 0xffff);
	}

	/** each frame: background colour, then the backdrop over the whole area, then bpaint in the foreground colour */
	@Test
	public void bufferedCanvasPaintsBackdropThenFrame() {
		final Vector calls = new Vector();
		// Records the colour the Graphics holds when bpaint is called, then fills a 10x10 square
		// with it.
		BufferedCanvas c = new BufferedCanvas() {
			public void bpaint(Graphics g) {
				calls.addElement("bpaint " + g.getColor());
				g.fillRect(0, 0, 10, 10);
			}
		};
		c.setBackground(Color.white);
		c.setForeground(Color.green);
		c.setSize(60, 40);
		// The backdrop records the rectangle it is given and paints the left half blue.
		c.setBackground(new RectPainter() {
			protected void work(Graphics g, Rectangle r) {
				calls.addElement("back " + r);
				g.setColor(Color.blue);
				g.fillRect(0, 0, 30, 40);
			}
		});
		Frame f = new Frame();
		f.add(c);
		// addNotify makes the canvas displayable without showing the frame.
		f.addNotify();
		BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		assertEquals("back " + new Rectangle(0, 0, 60, 40), calls.elementAt(0));
		assertEquals("bpaint " + Color.green, calls.elementAt(1));
		// Sample points: (5,5) is bpaint's green, (20,20) the backdrop's blue, and (50,20) the
		// untouched white background.
		assertEquals(0x00ff00, img.getRGB(5, 5) & 0xffffff);
		assertEquals(0x0000ff, img.getRGB(20, 20) & 0xffffff);
		assertEquals(0xffffff, img.getRGB(50, 20) & 0xffffff);

		// a missing image file paints nothing
		c.setBackground(new ImagePainter("no-such-file.png", 2, c));
		c.paint(img.getGraphics());
		// The pixel that was blue is white again, so the background was repainted and the missing
		// image drew nothing.
		assertEquals(0xffffff, img.getRGB(20, 20) & 0xffffff);
		f.dispose();
	}

	/** values outside the range are refused */
	@Test
	public void numberFieldRange() {
		// Starts with the value 5. Then 11 is refused, and so is -1 until clearMin removes the
		// lower bound.
		NumberField n = new NumberField(5, 10, 0);
		assertEquals(5.0, n.getValue(), 0);
		n.setValue(11);
		// getValue throws NumberFormatException for a value out of range, while getValues returns
		// the given default, 3, in that case.
		try {
			n.getValue();
			fail();
		} catch (NumberFormatException e) {
		}
		assertEquals(3.0, n.getValues(3), 0);
		n.setValue(-1);
		assertEquals(3.0, n.getValues(3), 0);
		n.clearMin();
		assertEquals(-1.0, n.getValues(3), 0);
		// Text that is not a number also gives the default.
		n.setText("x");
		assertEquals(3.0, n.getValues(3), 0);
	}
}
