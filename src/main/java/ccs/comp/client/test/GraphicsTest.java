/*
 * Animates four black squares around a circle inside a GraphicsContainer. The constructor gives
 * each square to the container with addComponent and also keeps it in comps. go starts a thread
 * whose run loop moves every square in comps and repaints.
 */
package ccs.comp.client.test;

import ccs.comp.client.GraphicsComponent;
import ccs.comp.client.GraphicsContainer;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

class GraphicsTest extends GraphicsContainer implements Runnable{

	public static void main(String[] args){
		Frame f = new Frame("GraphicsComponent test");
		f.setSize(500,500);
		GraphicsTest gt = new GraphicsTest();
		f.add("Center", gt);
		f.show();
		gt.go();
	}

	Thread runner;
	Vector comps;

	GraphicsTest(){
		comps = new Vector();
		AComponent component = new AComponent(200, 200, 0.0);
		comps.addElement(component);
		addComponent(component);

		component = new AComponent(200, 200, 1.0471973333333333);
		comps.addElement(component);
		addComponent(component);

		component = new AComponent(200, 200, 3.839723555555556);
		comps.addElement(component);
		addComponent(component);

		component = new AComponent(200, 200, 4.712388000000001);
		comps.addElement(component);
		addComponent(component);
	}

	public void run(){
		for (;;){
			Enumeration e = comps.elements();
			while (e.hasMoreElements()){
				AComponent cm = (AComponent)e.nextElement();
				// With centre (250,250) and radius 100, theta 0 gives x=350, y=250. Each 60 ms
				// pass advances theta by 0.1 radian, so the starting 200,200 is replaced on the
				// first pass.
				cm.x = 250 + (int)(Math.cos(cm.theta)*100.0);
				cm.y = 250 + (int)(Math.sin(cm.theta)*100.0);
				cm.theta += 0.1;
			}
			repaint();
			try{
				Thread.sleep(60);
			}catch (Exception ex){
				return;
			}
		}
	}

	public void go(){
		new Thread(this).start();
	}


	class AComponent implements GraphicsComponent {
		int x, y;
		double theta;

		AComponent(int x, int y, double t){
			this.x = x;
			this.y = y;
			this.theta = t;
		}
		
		public void draw(Graphics g){
			g.setColor(Color.black);
			g.drawRect(x, y, 20, 20);
		}
	}
}
