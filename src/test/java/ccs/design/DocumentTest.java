/*
 * Checks that Document.updateViews calls update on every view except the sender, and that closing
 * both views sends "fin" to the document's listener. Also checks that Singleton.instance returns
 * the same object for the same class name. The listener and the overriding view both write the
 * shared field last.
 */
package ccs.design;

import static org.junit.Assert.*;

import ccs.comp.MessageListener;

import org.junit.Test;

public class DocumentTest {

	private String last;

	/** job 25: views are updated except the sender; closing the last view tells the listener */
	@Test
	public void documentViewsAndSingleton() throws Exception {
		Document doc = new Document(new MessageListener() {
			public void message(String m, int i, Object o) {
				last = m;
			}
		});
		CView a = new CView(doc);
		View b = new CView(doc) {
			public void update(Object hint) {
				last = (String) hint;
			}
		};
		// The sender b is skipped, so its override must not run.
		doc.updateViews(b, "skip");
		assertNull(last);
		doc.updateViews(a, "hint");
		assertEquals("hint", last);
		a.closeView();
		b.closeView();
		assertEquals("fin", last);
		assertSame(Singleton.instance("java.util.Vector"), Singleton.instance("java.util.Vector"));
	}
}
