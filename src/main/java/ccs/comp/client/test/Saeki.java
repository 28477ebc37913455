/*
 * Shows a colour cube of half edge 4, lit by one parallel light, on a canvas that is also its own
 * renderer component. go() starts a thread that steps phi by 0.05 every 60 ms, keeping the camera
 * at distance R and tilt THETA.
 */
package ccs.comp.client.test;

import ccs.comp.d3.AWTRendererComponent;
import ccs.comp.d3.Camera;
import ccs.comp.d3.DefaultCamera;
import ccs.comp.d3.ParallelLight;
import ccs.comp.d3.PrimitiveObjectMaker;
import ccs.comp.d3.SceneContext;
import ccs.comp.d3.SubjectiveRenderer;
import ccs.math.Vector3D;
import ccs.math.VectorQD;

// a lit cube seen by a camera that a thread turns around it.
class Saeki extends AWTRendererComponent implements Runnable {
	private static final double R = 20, THETA = 0.5;

	private Camera camera = new DefaultCamera();
	private double phi;

	Saeki(int width, int height){
		super(width, height);
		SceneContext scene = new SceneContext(true);
		scene.addLight(new ParallelLight(new Vector3D(1.2, 1.0, 1.0), 1));
		scene.addObject(PrimitiveObjectMaker.colorCube(4));
		SubjectiveRenderer r = new SubjectiveRenderer(scene);
		r.setCamera(camera);
		// This call also makes the renderer the painter of this component, so repaintOrder draws
		// the scene.
		r.setRendererComponent(this);
	}

	public void go(){
		new Thread(this).start();
	}

	public void run(){
		for (;;){
			phi += 0.05;
			// This position places the origin at the screen centre at depth R, whatever the value
			// of phi.
			camera.setPositionAndAngle(new VectorQD(R * Math.cos(THETA) * Math.sin(phi),
					-R * Math.sin(THETA), -R * Math.cos(THETA) * Math.cos(phi)), THETA, phi);
			repaintOrder();
			try{
				Thread.sleep(60);
			}catch (InterruptedException ex){
				// An interrupt ends the loop, and with it the thread.
				return;
			}
		}
	}
}
