/*
 * Opens a frame with an exit button at the top and a 400x400 Saeki component in the centre, packs
 * and shows it, and then calls go on that component.
 */
package ccs.comp.client.test;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Test extends Frame {

	public static void main(String[] arg){
		new Test();
	}

	Test(){
		super("test 3d");
		windowInit();
	}

	void windowInit(){
		Button b = new Button("exit");
		add("North", b);
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				System.exit(0);
			}
		});
		Saeki s = new Saeki(400,400);
		add("Center", s);
		pack();
		show();
		s.go();
	}
}
