/*
 * Demonstrates SelectableClient with four labelled boxes, and lets a double-click on empty ground
 * add a new box once its property dialog is accepted. message handles only id_groundDoubleClicked
 * itself and passes every other param to the superclass. Each AComponent keeps its bounds in rect,
 * which draw resizes to the rendered text. getDialogFace builds the text field that setProperties
 * later reads back, so getDialogFace has to be called first.
 */
package ccs.comp.client.test;

import ccs.comp.MessageListener;
import ccs.comp.RichString;
import ccs.comp.TabCtrl;
import ccs.comp.client.PropertyDialog;
import ccs.comp.client.SelectableClient;
import ccs.comp.client.SelectableComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectableTest extends SelectableClient {
	
	public static void main(String[] args){
		Frame f = new Frame("GraphicsComponent test");
		f.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});
		f.setSize(500,500);
		SelectableTest gt = new SelectableTest();
		f.add("Center", gt);

		TabCtrl tb = new TabCtrl();
		f.add("North", tb);
		tb.addTab("first", "first");
		tb.addTab("Second", "second");
		f.show();
	}

	public void message(String com, int param, Object some){
		switch(param){
		case id_groundDoubleClicked:
			Point p = (Point)some;
			AComponent a = new AComponent(p.x, p.y, "label");
			// The new box is added and selected only when showDialog returns true; repaint runs
			// either way.
			if (showDialog(a)){
				addComponent(a);
				setSelectedObjects(a);
			}
			repaint();
			break;
		default:
			super.message(com, param, some);
		}
	}

	SelectableTest(){

		AComponent component = new AComponent(200, 200, "default");
		addComponent(component);

		component = new AComponent(150, 250, "america");
		addComponent(component);

		component = new AComponent(100, 50, "japone");
		addComponent(component);

		component = new AComponent(250, 300, "Star treck");
		addComponent(component);
	}

	

	class AComponent implements SelectableComponent {
		Rectangle rect;
		RichString title;
		TextField textfield;

		AComponent(int x, int y){this(x, y, "default");}

		AComponent(int x, int y, String s){
			init(x, y, s);
		}

		void init(int x, int y, String s){
			// The 40x20 size only holds until the first draw, and hit tests use it until then.
			this.rect = new Rectangle(x, y, 40, 20);
			this.title = new RichString(s, Color.blue, Color.white, new Font("SansSerif", Font.PLAIN, 20));
			title.setVarticalOffset(10);
			title.setHolizontalOffset(10);
		}
		
		public void draw(Graphics g){
			// Resizing rect to the size drawContents reports keeps contains and intersects matched
			// to the visible label.
			Dimension d = title.drawContents(g, rect.x, rect.y);
			rect.width = d.width;
			rect.height = d.height;
			g.setColor(Color.black);
			g.drawRect(rect.x, rect.y, rect.width, rect.height);
		}

		public void move(Point dp){
			rect.translate(dp.x, dp.y);
		}

		public boolean contains(Point position){
			return rect.contains(position);
		}

		public boolean intersects(Rectangle boundary){
			return rect.intersects(boundary);
		}
		
		public void drawSelection(Graphics g){
			g.setXORMode(Color.lightGray.brighter());
			// The XOR fill reaches one pixel beyond the outline on each side. For rect at x=100
			// with width 40, it covers 99 to 141, while the outline spans 100 to 140. Painting it
			// again in XOR mode restores the pixels.
			g.fillRect(rect.x - 1, rect.y - 1, rect.width + 3, rect.height + 3);
			g.setPaintMode();
		}

		public void drawMovingShade(Graphics g, Point dp){
			// dp is the offset being previewed. width+2 makes this outline span the same x-1 to
			// x+width+1 as the selection fill.
			g.drawRect(rect.x - 1 + dp.x, rect.y - 1 + dp.y, rect.width + 2, rect.height + 2);
		}

		public Component getDialogFace(PropertyDialog parent){
			Panel p = new Panel();
			final MessageListener dialog = parent;
			textfield = new TextField(title.getContents(), 20);
			textfield.addTextListener(new TextListener(){
				public void textValueChanged(TextEvent e){
					if (textfield.getText().length() == 0)
						dialog.message(null, id_forbid, null);
					else
						dialog.message(null, id_enable, null);
				}
			});
			// Sends the initial state once, so the dialog matches the current title before any
			// typing.
			if (title.getContents().length() == 0)
				dialog.message(null, id_forbid, null);
			else
				dialog.message(null, id_enable, null);

		p.add(new Label("Label Title "));
		p.add(textfield);
		return p;
		}

		public boolean setProperties(){
			title.setContents(textfield.getText());
			return true;
		}

	}
}
