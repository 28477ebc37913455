/*
 * Keeps the camera on a sphere round the origin, set by radius, theta and phi, and recomputes it
 * after each drag. setupComponent must be called before any drag, since drag repaints through rc.
 * A press records the start point, and each drag event then uses only the motion since the
 * previous event.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// turns the camera around the origin by dragging; zooms by shift-dragging.
public class MouseCameraController {
	private Camera camera;
	private RendererComponent rc;
	private double radius = 20, theta = 0.4, phi = -0.6;
	private int lastX, lastY;

	public MouseCameraController(Camera camera){
		this.camera = camera;
		applyCamera();
	}

	public void setupComponent(RendererComponent rc){
		this.rc = rc;
		rc.getComponent().addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				lastX = e.getX();
				lastY = e.getY();
			}
		});
		rc.getComponent().addMouseMotionListener(new MouseMotionAdapter(){
			public void mouseDragged(MouseEvent e){
				drag(e);
			}
		});
	}

	private void drag(MouseEvent e){
		int dx = e.getX() - lastX;
		int dy = e.getY() - lastY;
		lastX = e.getX();
		lastY = e.getY();
		if (e.isShiftDown()){
			// The exponential makes zoom multiplicative: dragging 100 pixels down multiplies the
			// radius by e, about 2.72. The floor of 1 keeps the camera off the origin.
			radius = Math.max(1, radius * Math.exp(dy * 0.01));
		} else {
			// the scene follows the mouse
			phi -= dx * 0.01;
			// theta is clamped to plus or minus pi/2 so the camera cannot pass over a pole.
			theta = Math.max(-Math.PI / 2, Math.min(Math.PI / 2, theta + dy * 0.01));
		}
		applyCamera();
		rc.repaintOrder();
	}

	private void applyCamera(){
		// For any angles, this position puts the origin at the screen centre at depth radius.
		camera.setPositionAndAngle(new VectorQD(radius * Math.cos(theta) * Math.sin(phi),
				-radius * Math.sin(theta), -radius * Math.cos(theta) * Math.cos(phi)), theta, phi);
	}
}
