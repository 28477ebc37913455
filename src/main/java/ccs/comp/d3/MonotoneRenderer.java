/*
 * Draws the scene by the painter's algorithm. updateObjects turns the scene objects into buffers.
 * Each paint clears the region and projects the vertices through the base class, gives every
 * buffer its depth, sorts the buffers far to near and draws them in that order, so nearer elements
 * cover farther ones. Surfaces are filled grey shaded by the lights, lines are dark grey and
 * circles light grey.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Arrays;

// paints far to near (painter's algorithm); surfaces in grey shaded by the lights.
public class MonotoneRenderer extends AbstractRenderer {
	// filled by updateObjects() from the super constructor: no initializer.
	private ObjectBuffer[] buffers;
	/**
	 * Scratch vectors for the surface normal, reused by every drawSurface call instead of being
	 * allocated per surface.
	 */
	private VectorQD edgeA = new VectorQD(), edgeB = new VectorQD(), normal = new VectorQD();

	public MonotoneRenderer(SceneContext sc){
		super(sc);
	}

	public MonotoneRenderer(SceneContext sc, Camera camera, RendererComponent rc){
		super(sc, camera, rc);
	}

	/**
	 * Synchronized with paint, so prepareBuffers never swaps the buffers or the vertex arrays
	 * while a frame is being drawn.
	 */
	public synchronized void updateObjects(){
		buffers = prepareBuffers(true);
	}

	public synchronized void paint(Graphics g){
		if (!preparePaint(g)) return;
		for (int i=0; i<buffers.length; i++)
			buffers[i].computeDepth(vertexBuffer);
		// ObjectBuffer.compareTo orders by descending z, so the farthest element comes first and
		// nearer ones paint over it.
		Arrays.sort(buffers);
		for (int i=0; i<buffers.length; i++){
			if (buffers[i] instanceof SurfaceBuffer)
				drawSurface(g, (SurfaceBuffer)buffers[i]);
			else if (buffers[i] instanceof WireBuffer)
				drawWire(g, (WireBuffer)buffers[i]);
			else
				drawCircle(g, (NonSurfaceBuffer)buffers[i]);
		}
	}

	// true if v is behind the camera or far outside the region.
	private boolean outside(VectorQD v){
		// x and y are offsets from centerPosition, so a vertex is dropped only beyond a whole
		// width or height from the centre, twice the distance to the edge; z below 0 marks a
		// vertex the projection put at or behind the camera.
		return v.z < 0 || v.x < -paintRegion.width || v.x > paintRegion.width ||
			v.y < -paintRegion.height || v.y > paintRegion.height;
	}

	protected void drawSurface(Graphics g, SurfaceBuffer sb){
		for (int i=0; i<sb.bufferIndex.length; i++){
			VectorQD v = vertexBuffer[sb.bufferIndex[i]];
			// One dropped vertex skips the whole polygon; it is never clipped.
			if (outside(v)) return;
			sb.polygonX[i] = (int)v.x + centerPosition.x;
			sb.polygonY[i] = (int)v.y + centerPosition.y;
		}
		// mean brightness in [-1,1] over the lights, 0 without lights
		float level = 0;
		Light[] lights = sceneContext.getLights();
		if (lights.length > 0){
			// The normal comes from the object's world vertices, and every light is sampled at the
			// world position of the surface's first vertex.
			sb.surface.getNormalVector(sb.object.getVertices(), edgeA, edgeB, normal);
			for (int i=0; i<lights.length; i++)
				level += lights[i].getBrightness(normal, vertexReference[sb.bufferIndex[0]]);
			level /= lights.length;
		}
		// Level 0 gives grey 127, 1 gives 229 and -1 gives 25, so the shading never reaches pure
		// black or white.
		int grey = (int)(255 * (0.5 + 0.4 * level));
		g.setColor(new Color(grey, grey, grey));
		g.fillPolygon(sb.polygonX, sb.polygonY, sb.bufferIndex.length);
	}

	protected void drawWire(Graphics g, WireBuffer wb){
		VectorQD s = vertexBuffer[wb.startId];
		VectorQD e = vertexBuffer[wb.endId];
		if (outside(s) || outside(e)) return;
		g.setColor(Color.darkGray);
		g.drawLine((int)s.x + centerPosition.x, (int)s.y + centerPosition.y,
				(int)e.x + centerPosition.x, (int)e.y + centerPosition.y);
	}

	protected void drawCircle(Graphics g, NonSurfaceBuffer nb){
		VectorQD v = vertexBuffer[nb.vertexId];
		if (outside(v)) return;
		// The diameter shrinks with depth like the projected vertices: diameter 1.5,
		// sizeCorrection 400 and depth 20 give 30 pixels, and subtracting size / 2 centres the
		// oval on the vertex.
		int size = (int)(((CircleObject)nb.object).getDiameter() * sizeCorrection / v.z);
		int px = (int)v.x + centerPosition.x - size / 2;
		int py = (int)v.y + centerPosition.y - size / 2;
		g.setColor(Color.lightGray);
		g.fillOval(px, py, size, size);
		g.setColor(Color.gray);
		g.drawOval(px, py, size, size);
	}
}
