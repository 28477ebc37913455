/*
 * Tests CCSApplet's parameter readers, font building and page navigation without a browser.
 * Dynamic proxies implement AppletStub and AppletContext: the stub reads parameters from a
 * Hashtable that the tests fill, and the context records the URL passed to showDocument. Each
 * parameter getter returns the given default when the value is missing or cannot be parsed.
 */
package ccs.internet;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Font;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;

import org.junit.Test;

public class CCSAppletTest {

	private Hashtable params = new Hashtable();
	private URL shown;

	/**
	 * Any other stub or context method returns null. The stub's document base is the page that
	 * relative links resolve against.
	 */
	private CCSApplet applet() throws Exception {
		final URL base = new URL("http://example.org/docs/index.html");
		final AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { AppletContext.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("showDocument")) shown = (URL) a[0];
						return null;
					}
				});
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { AppletStub.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("getParameter")) return params.get(a[0]);
						if (m.getName().equals("getDocumentBase")) return base;
						if (m.getName().equals("getAppletContext")) return context;
						return null;
					}
				});
		CCSApplet ap = new CCSApplet();
		ap.setStub(stub);
		return ap;
	}

	@Test
	public void parametersWithDefaultsAndBadNumbers() throws Exception {
		CCSApplet ap = applet();
		assertEquals(7, ap.getInteger("n", 7));
		assertEquals(0.5, ap.getDouble("d", 0.5), 0);
		// With no value and no default, getHex yields 0.
		assertEquals(0, ap.getHex("c"));
		assertEquals("x", ap.getString("s", "x"));
		params.put("n", "12");
		params.put("d", "2.5");
		params.put("c", "ff00");
		params.put("s", "text");
		assertEquals(12, ap.getInteger("n"));
		assertEquals(2.5, ap.getDouble("d"), 0);
		// The hex text "ff00" parses to 0xff00.
		assertEquals(0xff00, ap.getHex("c"));
		assertEquals("text", ap.getString("s"));
		params.put("d", "bad");
		params.put("c", "zz");
		assertEquals(0.5, ap.getDouble("d", 0.5), 0);
		// Text that does not parse falls back to the default, and for getHex the default is itself
		// hex text.
		assertEquals(1, ap.getHex("c", "1"));
		params.put("n", "bad");
		assertEquals(7, ap.getInteger("n", 7));
	}

	@Test
	public void customFontStyleBits() throws Exception {
		CCSApplet ap = applet();
		// With no parameters the font is size 24 and plain.
		Font f = ap.getCustomFont();
		assertEquals(24, f.getSize());
		assertEquals(Font.PLAIN, f.getStyle());
		// style is a set of bits: 3 gives bold and italic, 2 gives italic.
		params.put("style", "3");
		params.put("large", "12");
		params.put("font", "Serif");
		f = ap.getCustomFont();
		assertEquals(Font.BOLD | Font.ITALIC, f.getStyle());
		assertEquals(12, f.getSize());
		assertEquals("Serif", f.getName());
		params.put("style", "2");
		assertEquals(Font.ITALIC, ap.getCustomFont().getStyle());
	}

	@Test
	public void gotoPageResolvesRelativeAndAbsolute() throws Exception {
		CCSApplet ap = applet();
		// The relative name resolves against the document base, and an absolute URL is passed on
		// unchanged.
		assertTrue(ap.gotoPage("next.html"));
		assertEquals("http://example.org/docs/next.html", shown.toString());
		assertTrue(ap.gotoPage("http://example.com/a.html"));
		assertEquals("http://example.com/a.html", shown.toString());
		// A URL that cannot be formed makes gotoPage return false instead of throwing.
		assertFalse(ap.gotoPage("bad:/x"));
	}
}
