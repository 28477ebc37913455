/*
 * Dialog showing a single text line: init builds a panel with a placeholder label, and the
 * constructor then swaps in the message and packs to fit.
 */
package ccs.comp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

public class MessageDialog extends AbstractDialog {
	Label label;

	public MessageDialog(Frame parent, String windowTitle, String message) {
		this(parent, windowTitle, message, AbstractDialog.Style_OK);
	}

	public MessageDialog(Frame parent, String windowTitle, String message, int style) {
		super(parent, windowTitle, style);
		// label is assigned only in init, so init must already have run inside the superclass
		// constructor.
		label.setText(message);
		pack();
	}

	protected Panel init() {
		Panel p = new Panel();
		label = new Label("message dialog");
		p.add(label);
		return p;
	}

	public static void main(String[] args) {
		Frame f = new WFrame("message test");
		f.add(new Label("[hello]"), BorderLayout.CENTER);
		f.pack();
		f.show();
		MessageDialog d = new MessageDialog(f, "Window Title", "Message");
		d.doModal();
	}

}
