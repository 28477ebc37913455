package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

// projects the scene vertices for the renderers.
public abstract class AbstractRenderer implements Renderer {
	protected SceneContext sceneContext;
	protected Camera camera;
	protected RendererComponent rendererComponent;

	// world vertices of all objects (their own instances), in scene order
	protected VectorQD[] vertexReference;
	// projected vertices: x,y screen offset from centerPosition (x right, y down),
	// z depth (<0: not drawn)
	protected VectorQD[] vertexBuffer;

	protected Rectangle paintRegion;
	protected Point centerPosition;
	// screen = camera coordinate * sizeCorrection / depth
	protected double sizeCorrection;

	protected AbstractRenderer(SceneContext sc){
		setSceneContext(sc);
	}

	protected AbstractRenderer(SceneContext sc, Camera c, RendererComponent rc){
		this(sc);
		setCamera(c);
		setRendererComponent(rc);
	}

	public void setSceneContext(SceneContext sc){
		sceneContext = sc;
		if (sc != null) sc.addRenderer(this);
		updateObjects();
	}

	public Camera getCamera(){
		return camera;
	}

	public void setCamera(Camera c){
		camera = c;
	}

	public RendererComponent getRendererComponent(){
		return rendererComponent;
	}

	// this renderer becomes the painter of rc.
	public void setRendererComponent(RendererComponent rc){
		rendererComponent = rc;
		if (rc != null) rc.setRenderer(this);
	}

	public void updatePaintRegion(){
		if (rendererComponent == null) return;
		paintRegion = rendererComponent.getPaintRegion();
		centerPosition = new Point(paintRegion.x + paintRegion.width / 2,
				paintRegion.y + paintRegion.height / 2);
		sizeCorrection = Math.max(1, Math.min(paintRegion.width, paintRegion.height));
	}

	public void updateConfigration(){
		if (rendererComponent != null) rendererComponent.repaintOrder();
	}

	// rebuilds the vertex arrays and returns the buffers of the scene objects:
	// surfaces of PolygonObjects (or their lines if !surfaces), lines, circles.
	ObjectBuffer[] prepareBuffers(boolean surfaces){
		VertexObject[] objs = (sceneContext == null) ? new VertexObject[0] : sceneContext.getObjects();
		Vector refs = new Vector();
		Vector bufs = new Vector();
		for (int i=0; i<objs.length; i++){
			int offset = refs.size();
			VectorQD[] ps = objs[i].getVertices();
			for (int k=0; k<ps.length; k++)
				refs.addElement(ps[k]);
			if (surfaces && objs[i] instanceof PolygonObject){
				PolygonObject po = (PolygonObject)objs[i];
				for (int k=0; k<po.getSurfaceNumber(); k++)
					bufs.addElement(new SurfaceBuffer(po, k, offset));
			} else if (objs[i] instanceof WireObject){
				WireObject wo = (WireObject)objs[i];
				for (int k=0; k<wo.getLineNumber(); k++)
					bufs.addElement(new WireBuffer(wo, k, offset));
			} else if (objs[i] instanceof CircleObject){
				bufs.addElement(new NonSurfaceBuffer(objs[i], offset));
			}
		}
		vertexReference = new VectorQD[refs.size()];
		refs.copyInto(vertexReference);
		vertexBuffer = new VectorQD[vertexReference.length];
		for (int i=0; i<vertexBuffer.length; i++)
			vertexBuffer[i] = new VectorQD();
		ObjectBuffer[] ret = new ObjectBuffer[bufs.size()];
		bufs.copyInto(ret);
		return ret;
	}

	// clears the region and projects; false if there is no camera or component.
	boolean preparePaint(Graphics g){
		if (camera == null || rendererComponent == null) return false;
		updatePaintRegion();
		g.setColor(Color.white);
		g.fillRect(paintRegion.x, paintRegion.y, paintRegion.width, paintRegion.height);
		projectVertices();
		return true;
	}

	// camera transform and perspective divide of every vertex.
	protected void projectVertices(){
		for (int i=0; i<vertexReference.length; i++){
			VectorQD v = vertexBuffer[i];
			camera.transform(vertexReference[i], v);
			if (v.z <= 1e-6){
				v.z = -1;
			} else {
				v.x = v.x * sizeCorrection / v.z;
				v.y = v.y * sizeCorrection / v.z;
			}
		}
	}
}
