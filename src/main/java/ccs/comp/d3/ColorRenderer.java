/*
 * Renders scene elements in their own colours, all from the projected coordinates in vertexBuffer:
 * surfaces become filled polygons, wires become lines and circle objects become filled ovals. Each
 * method drops its whole element when a needed vertex has negative z or falls outside plus or
 * minus paintRegion around the centre. Otherwise it shifts the points by centerPosition. Surfaces
 * and circles get an outline only when its colour differs from the fill.
 */
package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;
import java.awt.Graphics;

public class ColorRenderer extends MonotoneRenderer{

	public ColorRenderer(SceneContext sceneContext){
		super(sceneContext);
	}

	public ColorRenderer(SceneContext sceneContext, Camera camera, 
	    RendererComponent rc) {
		super(sceneContext, camera, rc);
	}

	protected final void drawSurface(Graphics g, SurfaceBuffer surfaceBuffer) {
		for (int i=0; i<surfaceBuffer.bufferIndex.length; i++){
			VectorQD vec = vertexBuffer[surfaceBuffer.bufferIndex[i]];

			// A single vertex with negative z or out of range returns before anything is drawn, so
			// partly visible polygons are skipped rather than clipped.
			if (vec.z < 0)
				return;

			int px = (int)vec.x;
			int py = (int)vec.y;

			if (px < -paintRegion.width || px > paintRegion.width || 
					py < -paintRegion.height || py > paintRegion.height)
				return; //outside the territory;

			surfaceBuffer.polygonX[i] = px + centerPosition.x;
			surfaceBuffer.polygonY[i] = py + centerPosition.y;
		}

		g.setColor(surfaceBuffer.surface.getColor());
		g.fillPolygon(surfaceBuffer.polygonX, surfaceBuffer.polygonY, 
				surfaceBuffer.bufferIndex.length);
		// The outline colour is that of line pair 0 of the owner, so surfaceBuffer.object must be
		// a WireObject.
		Color borderColor = 
			((WireObject)surfaceBuffer.object).getLinePareById(0).color;

		if (!surfaceBuffer.surface.getColor().equals(borderColor)) { 
			g.setColor(borderColor);
			g.drawPolygon(surfaceBuffer.polygonX, surfaceBuffer.polygonY, 
					surfaceBuffer.bufferIndex.length);
		}
	}

	protected final void drawWire(Graphics g, WireBuffer wireBuffer) {
		VectorQD vec = vertexBuffer[wireBuffer.startId];
		
		if (vec.z < 0) 
			return;

		int sx = (int)vec.x;
		int sy = (int)vec.y;

		if (sx < -paintRegion.width || sx > paintRegion.width ||
				sy < -paintRegion.height || sy > paintRegion.height)
			return;

		sx += centerPosition.x;
		sy += centerPosition.y;
		vec = vertexBuffer[wireBuffer.endId];
		
		if (vec.z < 0) 
			return;

		int ex = (int)vec.x;
		int ey = (int)vec.y;

		if (ex < -paintRegion.width || ex > paintRegion.width ||
				ey < -paintRegion.height || ey > paintRegion.height)
			return;

		ex += centerPosition.x;
		ey += centerPosition.y;

		g.setColor(wireBuffer.getColor());
		g.drawLine(sx, sy, ex, ey);
	}

	// for Spheres
	protected final void drawCircle(Graphics g, NonSurfaceBuffer nonBuffer) {
		VectorQD vec = vertexBuffer[nonBuffer.vertexId];
		
		if (vec.z < 0) 
			return;

		int px = (int)vec.x;
		int py = (int)vec.y;

		if (px < -paintRegion.width  || px > paintRegion.width || 
				py < -paintRegion.height || py > paintRegion.height)
			return;

		CircleObject co = (CircleObject)nonBuffer.object;

		// Apparent size shrinks with depth. For example, sizeCorrection 300, z 150 and diameter 10
		// give scale 2, size 20 and radius 10, and the oval is drawn centred on the point.
		double scale = sizeCorrection / vec.z;
		int size = (int)(co.getDiameter() * scale);
		if (size > paintRegion.width) return;

		int radious = size / 2;
		px += centerPosition.x;
		py += centerPosition.y;

		g.setColor(co.getSurfaceColor());
		g.fillOval(px - radious, py - radious, size, size);

		if (!co.getSurfaceColor().equals(co.getBorderColor())) {
			g.setColor(co.getBorderColor());
			g.drawOval(px - radious, py - radious, size, size);
		}
	}
}
