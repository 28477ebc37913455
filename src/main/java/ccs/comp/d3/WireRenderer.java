/*
 * Draws each line and circle in object order, straight from the projected vertices. Because
 * surfaces are off, prepareBuffers makes only WireBuffers and NonSurfaceBuffers. Both methods lock
 * the renderer, so a rebuild cannot swap the arrays during a paint.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Graphics;

// fast renderer: lines and circle outlines, no sorting, no filling.
public class WireRenderer extends AbstractRenderer {
	// filled by updateObjects() from the super constructor: no initializer.
	private ObjectBuffer[] buffers;

	public WireRenderer(SceneContext sc){
		super(sc);
	}

	public synchronized void updateObjects(){
		buffers = prepareBuffers(false);
	}

	public synchronized void paint(Graphics g){
		if (!preparePaint(g)) return;
		int cx = centerPosition.x;
		int cy = centerPosition.y;
		for (int i=0; i<buffers.length; i++){
			if (buffers[i] instanceof WireBuffer){
				WireBuffer wb = (WireBuffer)buffers[i];
				VectorQD s = vertexBuffer[wb.startId];
				VectorQD e = vertexBuffer[wb.endId];
				// A negative z marks an end behind the camera; the whole line is then skipped, not
				// clipped.
				if (s.z < 0 || e.z < 0) continue;
				g.setColor(wb.getColor());
				g.drawLine((int)s.x + cx, (int)s.y + cy, (int)e.x + cx, (int)e.y + cy);
			} else {
				NonSurfaceBuffer nb = (NonSurfaceBuffer)buffers[i];
				VectorQD v = vertexBuffer[nb.vertexId];
				if (v.z < 0) continue;
				CircleObject co = (CircleObject)nb.object;
				// The diameter is scaled like the coordinates: diameter 2 at depth 20 with
				// sizeCorrection 400 gives 40 pixels.
				int size = (int)(co.getDiameter() * sizeCorrection / v.z);
				g.setColor(co.getBorderColor());
				g.drawOval((int)v.x + cx - size / 2, (int)v.y + cy - size / 2, size, size);
			}
		}
	}
}
