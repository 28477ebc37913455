package ccs.comp.d3;

import ccs.math.Vector3D;
import ccs.math.VectorQD;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;

// the "3D Lib" page of the demo: a cube, axes and balls with a mouse-driven camera.
public class Test {

	public static Component getDemo(){
		SceneContext scene = new SceneContext(true);
		// A single light, so surfaces facing (1.2, 1, 1) come out brightest.
		scene.addLight(new ParallelLight(new Vector3D(1.2, 1.0, 1.0), 1));
		scene.addObject(PrimitiveObjectMaker.colorCube(3));
		// x, y, z axes out of the faces, with a ball at each end
		Color[] colors = {Color.red, Color.green, Color.blue};
		for (int i=0; i<3; i++){
			VectorQD start = new VectorQD();
			VectorQD end = new VectorQD();
			// Each axis runs from 3 to 7 along coordinate i, and its ball sits at the far end.
			start.v(i, 3);
			end.v(i, 7);
			scene.addObject(PrimitiveObjectMaker.thinLine(start, end, colors[i]));
			scene.addObject(new CircleObject(end, 1.5, Color.black, colors[i]));
		}

		Camera camera = new DefaultCamera();
		AWTRendererComponent rc = new AWTRendererComponent(400, 400);
		new MouseCameraController(camera).setupComponent(rc);
		// While the mouse is pressed, the wire renderer paints; on release, the colour renderer
		// paints again.
		rc.addMouseListener(new MouseDynamicRendererChanger(
				new ColorRenderer(scene), new WireRenderer(scene), camera, rc));

		Panel p = new Panel(new BorderLayout());
		p.add("Center", rc);
		p.add("South", new Label("drag: turn the camera,  shift + drag: zoom"));
		return p;
	}
}
