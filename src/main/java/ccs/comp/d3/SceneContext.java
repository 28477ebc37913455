/*
 * Links scene objects and lights to the renderers that draw them. Renderers register themselves,
 * and updateObjects and updateConfigration forward to each registered renderer. Each add ignores
 * null and any duplicate.
 */
package ccs.comp.d3;

import java.util.Vector;

// objects, lights and the renderers drawing them.
public class SceneContext {
	private boolean autoUpdate;
	private Vector objects = new Vector();
	private Vector lights = new Vector();
	private Vector renderers = new Vector();

	// autoUpdate: renderers rebuild their buffers at every addObject.
	public SceneContext(boolean autoUpdate){
		this.autoUpdate = autoUpdate;
	}

	public void addObject(VertexObject obj){
		if (obj == null || objects.contains(obj)) return;
		objects.addElement(obj);
		// Without autoUpdate nothing is rebuilt here, and renderers draw the new object only after
		// updateObjects is called.
		if (autoUpdate) updateObjects();
	}

	public void addLight(Light light){
		if (light == null || lights.contains(light)) return;
		// No renderer is told about a new light.
		lights.addElement(light);
	}

	public void addRenderer(Renderer r){
		if (r == null || renderers.contains(r)) return;
		renderers.addElement(r);
	}

	public void removeRenderer(Renderer r){
		renderers.removeElement(r);
	}

	public void updateObjects(){
		Renderer[] rs = getRenderers();
		for (int i=0; i<rs.length; i++)
			rs[i].updateObjects();
	}

	public void updateConfigration(){
		Renderer[] rs = getRenderers();
		for (int i=0; i<rs.length; i++)
			rs[i].updateConfigration();
	}

	private Renderer[] getRenderers(){
		// The loops run over this snapshot, so a renderer added or removed during a loop does not
		// change that loop.
		return (Renderer[])renderers.toArray(new Renderer[0]);
	}

	VertexObject[] getObjects(){
		return (VertexObject[])objects.toArray(new VertexObject[0]);
	}

	Light[] getLights(){
		return (Light[])lights.toArray(new Light[0]);
	}
}
