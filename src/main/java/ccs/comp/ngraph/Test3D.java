/*
 * Builds the 3D demo component. It samples a Gaussian bump on a 21 by 21 point grid over [-4, 4],
 * links neighbouring points with dark wire lines and covers each grid cell with a four-corner
 * surface coloured by height. The mesh is put into a lit scene whose camera is driven by mouse
 * input on the returned component.
 */
package ccs.comp.ngraph;

import ccs.comp.d3.AWTRendererComponent;
import ccs.comp.d3.ColorRenderer;
import ccs.comp.d3.DefaultCamera;
import ccs.comp.d3.LinePair;
import ccs.comp.d3.MouseCameraController;
import ccs.comp.d3.ParallelLight;
import ccs.comp.d3.PolygonObject;
import ccs.comp.d3.QSurface;
import ccs.comp.d3.SceneContext;
import ccs.comp.d3.Surface;
import ccs.math.Vector3D;
import ccs.math.VectorQD;

import java.awt.Color;
import java.awt.Component;

/**
 * The "3D Graph" page of the demo: the surface z = 3 exp(-(x^2+y^2)/4)
 * on a grid, coloured by height. Dragging turns the camera.
 */
public class Test3D {

	public static Component getDemo() {
		int n = 20;
		// With 20 cells spanning 8 units, x and y run from -4 to 4 in steps of 0.4.
		double w = 8.0 / n;
		VectorQD[] ps = new VectorQD[(n + 1) * (n + 1)];
		// There are 2n(n+1) = 840 lines, because each of the n+1 rows and n+1 columns has n
		// segments; l counts them as they are added.
		LinePair[] ls = new LinePair[2 * n * (n + 1)];
		Surface[] sf = new Surface[n * n];
		int l = 0;
		for (int i = 0; i <= n; i++) {
			for (int j = 0; j <= n; j++) {
				double x = i * w - 4, y = j * w - 4;
				// the screen y axis points down: height goes to -y
				ps[i * (n + 1) + j] = new VectorQD(x, -3 * Math.exp(-(x * x + y * y) / 4), y);
				// A point's index is i*(n+1)+j, so its neighbour along i is n+1 further on and its
				// neighbour along j is 1 further on.
				if (i < n) ls[l++] = new LinePair(i * (n + 1) + j, (i + 1) * (n + 1) + j, Color.darkGray);
				if (j < n) ls[l++] = new LinePair(i * (n + 1) + j, i * (n + 1) + j + 1, Color.darkGray);
			}
		}
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				int g = i * (n + 1) + j;
				// The stored -height of corner g and of its diagonal corner g+n+2 is averaged and
				// negated, then divided by 6. h goes from near 0 on the flat rim to about 0.96 at
				// the peak, which shifts the hue from 0.7 toward 0.
				float h = (float) (-(ps[g].y + ps[g + n + 2].y) / 6);
				sf[i * n + j] = new QSurface(g, g + n + 1, g + 1, g + n + 2,
						Color.getHSBColor(0.7f * (1 - h), 0.8f, 1));
			}
		}

		SceneContext scene = new SceneContext(false);
		scene.addLight(new ParallelLight(new Vector3D(1.2, 1.0, 1.0), 1));
		scene.addObject(new PolygonObject(ps, ls, sf));
		DefaultCamera camera = new DefaultCamera();
		AWTRendererComponent rc = new AWTRendererComponent(400, 400);
		new MouseCameraController(camera).setupComponent(rc);
		new ColorRenderer(scene, camera, rc);
		scene.updateObjects();
		return rc.getComponent();
	}
}
