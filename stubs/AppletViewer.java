/*
 * Stand-in for the applet host (a browser or appletviewer), which JDK 17 no
 * longer has. It shows one applet in a frame, hands it its parameters and
 * calls init and start; closing the frame calls stop and destroy.
 * Pages that the applet asks to show are only printed.
 *
 * java -cp target/classes stubs/AppletViewer.java CLASS [width=W] [height=H] [name=value ...]
 */

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings({ "deprecation", "removal", "unchecked" })
public class AppletViewer implements AppletStub, AppletContext {

	private Hashtable params = new Hashtable();
	private Applet applet;
	private URL base;

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("usage: java -cp target/classes stubs/AppletViewer.java CLASS [width=W] [height=H] [name=value ...]");
			return;
		}
		new AppletViewer(args);
	}

	AppletViewer(String[] args) throws Exception {
		for (int i = 1; i < args.length; i++) {
			int k = args[i].indexOf('=');
			if (k > 0) params.put(args[i].substring(0, k).toLowerCase(), args[i].substring(k + 1));
		}
		base = new File(".").getAbsoluteFile().toURI().toURL();
		applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		final Frame f = new Frame(args[0]);
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				f.dispose();
				System.exit(0);
			}
		});
		f.add("Center", applet);
		applet.setPreferredSize(new Dimension(number("width", 600), number("height", 660)));
		applet.init();
		f.pack();
		f.setVisible(true);
		applet.start();
		applet.validate();
	}

	private int number(String name, int def) {
		String s = getParameter(name);
		return (s == null) ? def : Integer.parseInt(s);
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return (String) params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { applet.setSize(width, height); }

	// AppletContext
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	// Always null here; a real AppletContext returns the applet with that name on the page.
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() {
		Vector v = new Vector();
		v.addElement(applet);
		return v.elements();
	}
	public void showDocument(URL url) { System.out.println("showDocument: " + url); }
	public void showDocument(URL url, String target) { showDocument(url); }
	public void showStatus(String status) { System.out.println(status); }
	// The stream is dropped and getStream always returns null, whereas AppletContext is specified
	// to keep the stream under its key for later getStream calls.
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return new Vector().iterator(); }
}
