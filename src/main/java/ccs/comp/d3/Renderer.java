package ccs.comp.d3;

import java.awt.Graphics;

public interface Renderer {

	//setter, getter method for camera.
	Camera getCamera();
	void setCamera(Camera c);

	//call back method for painting.
	void paint(Graphics g);

	// update paint region of this component.
	void updatePaintRegion();

	//setter, getter method for component.
	RendererComponent getRendererComponent();
	void setRendererComponent(RendererComponent c);

	// update SceneObjects
	void updateObjects();

	void updateConfigration();
}
