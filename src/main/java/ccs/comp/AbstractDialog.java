package ccs.comp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Modal dialog: the subclass builds the content in init(),
	the button row follows the style. */
public abstract class AbstractDialog extends Dialog {

	/** one OK button that closes the dialog */
	public static final int Style_OK = 0;

	public AbstractDialog(Frame parent, String title, int style) {
		super(parent, title, true);
		setLayout(new BorderLayout());
		add(init(), BorderLayout.CENTER);
		if (style == Style_OK) {
			Panel p = new Panel();
			Button ok = new Button("OK");
			ok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			p.add(ok);
			add(p, BorderLayout.SOUTH);
		}
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
	}

	/** builds the content of the dialog */
	protected abstract Panel init();

	/** shows the dialog over its parent until OK or close */
	public void doModal() {
		setLocationRelativeTo(getParent());
		setVisible(true);
	}
}
