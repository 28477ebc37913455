package ccs.phys.mdfw.observer;

import static org.junit.Assert.*;

import ccs.math.Vector3D;

import java.awt.Frame;
import java.awt.Panel;

import org.junit.Test;

public class Projector3DTest {

	/** given a panel, the 3D view goes into it and no window of its own opens */
	@Test
	public void viewGoesIntoThePanel() {
		// The frame count is taken first, so a window opened by the projector would show as an
		// increase.
		int frames = Frame.getFrames().length;
		Panel p = new Panel();
		new Projector3D(new Vector3D(2, 1, 1), 200, p);
		assertEquals(1, p.getComponentCount());
		assertEquals(100, p.getComponent(0).getHeight());
		assertEquals(frames, Frame.getFrames().length);
	}
}
