/*
 * Frame with a "close" button along its bottom edge; both that button and the window's close
 * control call exitWindow, so overriding it changes what closing does.
 */
package ccs.comp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CFrame extends Frame {
	public CFrame() {
		super();
		init();
	}

	public CFrame(String cap) {
		super(cap);
		init();
	}

	protected void init() {
		Button b = new Button("close");
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent v) {
				exitWindow();
			}
		});

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent ev) {
				exitWindow();
			}
		});

		add(b, BorderLayout.SOUTH);
	}

	/**
	 * Disposes only this frame; it does not end the JVM.
	 */
	public void exitWindow() {
		dispose();
	}
}
