/*
 * Tests the 3D renderers by painting scenes onto BufferedImages and counting the pixels of given
 * colours, and by reading renderer fields after a paint. The interactive tests put an
 * AWTRendererComponent in a shown frame, dispatch mouse events directly and paint on the event
 * thread with invokeAndWait. The geometry tests paint renderers directly from the test thread,
 * with a DefaultCamera that places the origin at depth 20.
 */
package ccs.comp.d3;

import static org.junit.Assert.*;

import ccs.math.Vector3D;
import ccs.math.VectorQD;

import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class RendererTest {

	/**
	 * Paints from the calling thread into a new 200x200 image that starts black.
	 */
	private static BufferedImage paint(Renderer r){
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		r.paint(img.getGraphics());
		return img;
	}

	// on the event thread, which paints the component too
	private static BufferedImage paint(final AWTRendererComponent rc) throws Exception {
		// The image is sized to the component. invokeAndWait makes sure the pixels are complete
		// before the image is returned.
		final BufferedImage img = new BufferedImage(rc.getWidth(), rc.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(new Runnable() {
			public void run(){ rc.paint(img.getGraphics()); }
		});
		return img;
	}

	/**
	 * Compares RGB only, ignoring alpha.
	 */
	private static int count(BufferedImage img, Color c){
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) == (c.getRGB() & 0xffffff)) n++;
		return n;
	}

	/**
	 * Sends a left-button event with the given modifiers synchronously through dispatchEvent.
	 */
	private static void mouse(AWTRendererComponent rc, int id, int x, int y, int mod){
		rc.dispatchEvent(new MouseEvent(rc, id, 0, mod, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** the 3D Lib page paints the coloured cube; a press shows wires, a drag turns the camera */
	@Test
	public void demoPageDragsAndSwitchesRenderer() throws Exception {
		Frame f = new Frame();
		f.add(ccs.comp.d3.Test.getDemo());
		f.pack();
		f.setVisible(true);
		Thread.sleep(500);
		// The renderer component is the first child of the demo page.
		AWTRendererComponent rc = (AWTRendererComponent)((Container)f.getComponent(0)).getComponent(0);
		assertEquals(400, rc.getWidth());
		BufferedImage steady = paint(rc);
		assertTrue(count(steady, Color.cyan) > 1000 && count(steady, Color.yellow) > 1000);

		// While the button is held, the moving renderer draws wires, so no filled faces remain,
		// only black lines.
		mouse(rc, MouseEvent.MOUSE_PRESSED, 200, 200, InputEvent.BUTTON1_DOWN_MASK);
		BufferedImage wire = paint(rc);
		assertEquals(0, count(wire, Color.cyan) + count(wire, Color.yellow));
		assertTrue(count(wire, Color.black) > 300);

		mouse(rc, MouseEvent.MOUSE_DRAGGED, 260, 200, InputEvent.BUTTON1_DOWN_MASK);
		mouse(rc, MouseEvent.MOUSE_RELEASED, 260, 200, 0);
		BufferedImage turned = paint(rc);
		assertTrue(count(turned, Color.cyan) > 1000);
		// The 60-pixel horizontal drag turns the camera so that more cyan face area shows.
		assertTrue(count(turned, Color.cyan) > count(steady, Color.cyan) + 1000);

		// shift-drag zooms out: the cube gets smaller
		mouse(rc, MouseEvent.MOUSE_PRESSED, 200, 200, InputEvent.BUTTON1_DOWN_MASK);
		mouse(rc, MouseEvent.MOUSE_DRAGGED, 200, 260, InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		mouse(rc, MouseEvent.MOUSE_RELEASED, 200, 260, 0);
		// A shift-drag of 60 pixels downward must at least halve the cyan area.
		assertTrue(count(paint(rc), Color.cyan) < count(turned, Color.cyan) / 2);
		f.dispose();
	}

	/** Projector3D's way: a renderer with no camera or component is attached by the setter */
	@Test
	public void setterAttachesNewRenderer() throws Exception {
		SceneContext scene = new SceneContext(false);
		scene.addObject(PrimitiveObjectMaker.colorCube(3));
		Camera cam = new DefaultCamera();
		AWTRendererComponent rc = new AWTRendererComponent(200, 200);
		Frame f = new Frame();
		f.add(rc);
		f.pack();
		f.setVisible(true);
		// The changer starts with the subjective renderer as its steady one, and that renderer
		// draws no light grey.
		MouseDynamicRendererChanger ch = new MouseDynamicRendererChanger(
				new SubjectiveRenderer(scene), new WireRenderer(scene), cam, rc);
		rc.addMouseListener(ch);
		scene.updateObjects();
		assertEquals(0, count(paint(rc), Color.lightGray));

		// The old steady renderer is removed from the scene first. The new ColorRenderer gets no
		// camera or component in its constructor and gets its scene afterwards, so
		// setSteadyRenderer has to attach it.
		scene.removeRenderer(ch.getSteadyRenderer());
		AbstractRenderer color = new ColorRenderer(null);
		color.setSceneContext(scene);
		ch.setSteadyRenderer(color);
		assertSame(color, ch.getSteadyRenderer());
		assertTrue(count(paint(rc), Color.lightGray) > 1000);

		// while pressed the new moving renderer paints, on release the steady one again
		ch.setMovingRenderer(new MonotoneRenderer(scene));
		mouse(rc, MouseEvent.MOUSE_PRESSED, 10, 10, InputEvent.BUTTON1_DOWN_MASK);
		assertEquals(0, count(paint(rc), Color.lightGray));
		// Here the MonotoneRenderer fills with grey 127.
		assertTrue(count(paint(rc), new Color(127, 127, 127)) > 1000);
		mouse(rc, MouseEvent.MOUSE_RELEASED, 10, 10, 0);
		assertTrue(count(paint(rc), Color.lightGray) > 1000);
		f.dispose();
	}

	/** camera transform, then screen = camera * sizeCorrection / depth; behind the eye is skipped */
	@Test
	public void cameraAndPerspective(){
		DefaultCamera cam = new DefaultCamera();
		VectorQD r = new VectorQD();
		// The camera sits at distance d in the direction given by the angles t and p, so the
		// origin lands on the camera's z axis at depth d.
		double t = 0.3, p = 1.1, d = 15;
		cam.setPositionAndAngle(new VectorQD(d * Math.cos(t) * Math.sin(p), -d * Math.sin(t),
				-d * Math.cos(t) * Math.cos(p)), t, p);
		cam.transform(new VectorQD(), r);
		assertEquals(0, r.x, 1e-9);
		assertEquals(0, r.y, 1e-9);
		assertEquals(d, r.z, 1e-9);

		SceneContext scene = new SceneContext(true);
		scene.addObject(new CircleObject(new VectorQD(2, -1, 0), 1, Color.black, Color.red));
		scene.addObject(new CircleObject(new VectorQD(0, 0, -30), 1, Color.black, Color.red));
		MonotoneRenderer mr = new MonotoneRenderer(scene, new DefaultCamera(), new AWTRendererComponent(200, 100));
		paint(mr);
		// For a 200x100 component, sizeCorrection is 100 and the centre is (100,50). The origin is
		// at depth 20, so the point (2,-1,0) maps to x = 2*100/20 = 10 and y = -1*100/20 = -5.
		assertEquals(100, mr.sizeCorrection, 0);
		assertEquals(new java.awt.Point(100, 50), mr.centerPosition);
		assertEquals(2 * 100 / 20.0, mr.vertexBuffer[0].x, 1e-9);
		assertEquals(-1 * 100 / 20.0, mr.vertexBuffer[0].y, 1e-9);
		assertEquals(20, mr.vertexBuffer[0].z, 1e-9);
		// A negative depth marks the vertex as behind the eye, and it is skipped.
		assertTrue(mr.vertexBuffer[1].z < 0);
	}

	/** far objects are painted first and drawn smaller */
	@Test
	public void farFirstAndSmallerWithDepth(){
		SceneContext scene = new SceneContext(true);
		// With the default camera, red is at depth 10 and blue at depth 30.
		scene.addObject(new CircleObject(new VectorQD(-2, 0, -10), 2, Color.red, Color.red));
		scene.addObject(new CircleObject(new VectorQD(2, 0, 10), 2, Color.blue, Color.blue));
		// far and behind the red one
		scene.addObject(new CircleObject(new VectorQD(-6, 0, 10), 4, Color.green, Color.green));
		BufferedImage img = paint(new ColorRenderer(scene, new DefaultCamera(), new AWTRendererComponent(200, 200)));
		// Green projects to a centre of -6*200/30 = -40 px, the same as red's -2*200/10. It lies
		// inside red's larger image, so green leaves no pixels only if it is painted before red.
		assertEquals(0, count(img, Color.green));
		int red = 0, blue = 0;
		for (int x = 0; x < 200; x++){
			int c = img.getRGB(x, 100) & 0xffffff;
			if (c == 0xff0000) red++;
			if (c == 0x0000ff) blue++;
		}
		// On the middle row, red spans 2*200/10 = 40 pixels and blue 2*200/30, about 13, each
		// within 2 pixels, so the drawn size falls with depth.
		assertEquals(2 * 200 / 10, red, 2);
		assertEquals(2 * 200 / 30, blue, 2);
	}

	/** surfaces are shaded by the mean brightness of the lights */
	@Test
	public void lightsShadeSurfaces(){
		// Four cases: no light, one light along +z, one along -z, and both together.
		Light[][] lights = {
			{},
			{new ParallelLight(new Vector3D(0, 0, 1), 1)},
			{new ParallelLight(new Vector3D(0, 0, -1), 1)},
			{new ParallelLight(new Vector3D(0, 0, 1), 1), new ParallelLight(new Vector3D(0, 0, -1), 1)},
		};
		// Expected grey at the centre: 127 with no light and with the two opposite lights, whose
		// mean equals the unlit value, and 229 or 25 with a single light. The mask 0xff reads the
		// blue channel.
		int[] grey = {127, 229, 25, 127};
		for (int i = 0; i < lights.length; i++){
			SceneContext scene = new SceneContext(true);
			scene.addObject(PrimitiveObjectMaker.colorCube(3));
			for (int k = 0; k < lights[i].length; k++) scene.addLight(lights[i][k]);
			BufferedImage img = paint(new MonotoneRenderer(scene, new DefaultCamera(), new AWTRendererComponent(200, 200)));
			assertEquals(grey[i], img.getRGB(100, 100) & 0xff);
		}
	}
}
