package ccs.comp.d3;

import java.awt.Component;
import java.awt.Rectangle;

public interface RendererComponent {

	// set renderer of this component. 
	void setRenderer(Renderer r);

	// ask renderer to repaint.
	void repaintOrder();

	//get paint region of this component.
	Rectangle getPaintRegion();

	// the AWT component itself.
	Component getComponent();
}
