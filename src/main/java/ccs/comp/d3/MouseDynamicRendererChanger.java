package ccs.comp.d3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// paints with the moving renderer while a mouse button is held, else with the steady one.
public class MouseDynamicRendererChanger extends MouseAdapter {
	private Renderer steady, moving;
	private Camera camera;
	private RendererComponent rc;
	private boolean pressed;

	public MouseDynamicRendererChanger(Renderer steadyRenderer, Renderer movingRenderer,
			Camera camera, RendererComponent rc){
		this.camera = camera;
		this.rc = rc;
		setSteadyRenderer(steadyRenderer);
		setMovingRenderer(movingRenderer);
	}

	public Renderer getSteadyRenderer(){
		return steady;
	}

	public Renderer getMovingRenderer(){
		return moving;
	}

	public void setSteadyRenderer(Renderer r){
		steady = r;
		attach(r);
	}

	public void setMovingRenderer(Renderer r){
		moving = r;
		attach(r);
	}

	public void mousePressed(MouseEvent e){
		pressed = true;
		activate();
	}

	public void mouseReleased(MouseEvent e){
		pressed = false;
		activate();
	}

	// gives r the camera and component, then shows the current renderer again.
	private void attach(Renderer r){
		r.setCamera(camera);
		r.setRendererComponent(rc);
		activate();
	}

	private void activate(){
		rc.setRenderer(pressed ? moving : steady);
		rc.repaintOrder();
	}
}
