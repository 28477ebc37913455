/*
 * Opens a window with the scene's controls above a 400x400 canvas. The canvas animates two balls,
 * a label and a fixed anchor at (0,-1), linked by two springs and a rod. The scene runs at time
 * scale 3.0 and is drawn at size scale 0.3.
 */
package ccs.phys.anm;

import ccs.comp.BufferedCanvas;
import ccs.comp.ImagePainter;
import ccs.comp.WFrame;

import java.awt.Color;

public class Test {

    public static void main(String args[]) {
	WFrame f = new WFrame("anime test");
	final Vibration vf1 = new Vibration();
	vf1.y = 0.3;
	vf1.p = 1;
	final Vibration vf2 = new Vibration();
	final Fixed fx = new Fixed();
	fx.x = 0;fx.y = -1;
	FlexibleTimeProcessor sp = new FlexibleTimeProcessor();
	sp.setTimeScale(3.0);
	PhysScene2d scene = new PhysScene2d(sp);
	scene.setInitializer(new PhysInitializer() {
		public void init(PhysSystem sys) {
		    Ball ball1 = new Ball(sys,vf1);
		    new LabeledObject(sys,vf1,"hello!!");
		    Ball ball2 = new Ball(sys,vf2);
		    ball2.setColor(Color.red);
		    sys.connect(ball1, ball2, new SpringConnection());
		    PhysObject2d anchor = new PhysObject2d(sys,fx);
		    sys.connect(ball1, anchor, new SpringConnection());
		    sys.connect(anchor, ball2, new RodConnection());
		}
	    });
	scene.setSizeScale(0.3);
	BufferedCanvas canvas = scene.getCanvas(400,400);
	// When a first argument is given, it is handed to ImagePainter for the canvas background,
	// filtered with white.
	if(args.length!=0) {
	    ImagePainter painter = new ImagePainter(args[0],2,canvas);
	    painter.filter(Color.white);
	    canvas.setBackground(painter);
	}
	f.add("North",scene.getControler());
	f.add("Center",canvas);
	f.pack();
	f.show();
    }

}
