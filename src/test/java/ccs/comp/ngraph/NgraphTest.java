package ccs.comp.ngraph;

import static org.junit.Assert.*;

import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.AFunction;
import ccs.math.RealRange;
import ccs.math.Vector2D;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class NgraphTest {

	/**
	 * Tolerance for values built from sums and margins, which need not come out exact in floating
	 * point.
	 */
	private static final double E = 1e-9;

	private static void assertRange(double x, double y, double w, double h, RealRange r) {
		assertEquals(x, r.x(), E);
		assertEquals(y, r.y(), E);
		assertEquals(w, r.width(), E);
		assertEquals(h, r.height(), E);
	}

	/** the "2D Graph" page paints the function, the XY data and the parametric curve */
	@Test
	public void demoPaintsThreeDataSets() {
		// Reset first so the colours handed to the demo's plotters start from the beginning and
		// match the table below.
		ColorManager.reset();
		Component c = ccs.comp.ngraph.Test.getDemo();
		Frame f = new Frame();
		f.add(c);
		f.addNotify(); // displayable: the component paints through its buffer
		// The size matches the image, so every painted pixel lands inside it.
		c.setSize(500, 400);
		BufferedImage img = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		f.dispose();
		// the plotters' colours: blue, dark gray, dark red
		int[] colours = {0x0000ff, 0x404040, 0xb20000};
		int[] n = new int[3];
		for (int x = 0; x < 500; x++)
			for (int y = 0; y < 400; y++)
				for (int i = 0; i < 3; i++)
					if ((img.getRGB(x, y) & 0xffffff) == colours[i]) n[i]++;
		// Each data set must cover more than 150 pixels of its colour; a missing or mis-coloured
		// plot falls below that.
		for (int i = 0; i < 3; i++) assertTrue("data " + i + ": " + n[i], n[i] > 150);
	}

	/** autoscale fits the data with 5% margins; fixed axes keep the set range; zero spans widen */
	@Test
	public void autoScale() {
		PlotContext2D pc = new PlotContext2D();
		Vector2D[] v = {new Vector2D(0, 0), new Vector2D(0, 0)};
		XYData2D xy = new XYData2D(v);
		pc.addPlotter(new LinePlotter(xy));
		// a renderer not on a component yet (MonitorFrame's order) is skipped
		new SquarePlotRenderer2D(pc);
		// the caller's vectors are changed in place, as the monitors do
		v[0].set(10, 5);
		pc.updatePlotter();
		// The data spans x 0..10 and y 0..5, so 5% margins give x from -0.5 (width 11) and y from
		// -0.25 (height 5.5).
		assertRange(-0.5, -0.25, 11, 5.5, pc.getActiveRange());
		// v[0] became (10, 5), so after sorting by x it sits at index 1.
		assertEquals(10, xy.getArray(null)[1].v(0), 0); // sorted by x

		// Axis 1 (y) is fixed from here on, while x keeps following the data.
		pc.setAutoScale(1, false);
		pc.setActiveRange(new RealRange(0, 0, 0, 8));
		assertRange(-0.5, 0, 11, 8, pc.getActiveRange());
		// A zero height on the fixed axis is widened to -1..1 around its position.
		pc.setActiveRange(new RealRange(0, 0, 0, 0));
		assertRange(-0.5, -1, 11, 2, pc.getActiveRange());

		// Selteno's reset: no data, zero range
		PlotContext2D empty = new PlotContext2D();
		AdditiveData2D a = new AdditiveData2D(10);
		empty.addPlotter(new LinePlotter(a));
		empty.setActiveRange(new RealRange(0, 0, 0, 0));
		// With no data and a zero range, both axes become -1..1.
		assertRange(-1, -1, 2, 2, empty.getActiveRange());
		a.add(5, 5);
		empty.updatePlotter();
		// A single point (5, 5) has zero spans, widened to a width of 1 centred on it: 4.5..5.5.
		assertRange(4.5, 4.5, 1, 1, empty.getActiveRange());
	}

	/** a full AdditiveData2D drops its oldest point; resetBuffer empties it */
	@Test
	public void additiveBuffer() {
		AdditiveData2D a = new AdditiveData2D(3);
		for (int i = 0; i < 4; i++) a.add(i, 10 * i);
		// Capacity 3 after four adds: the point added first, (0, 0), is gone.
		assertEquals(3, a.getArray(null).length);
		assertEquals(1, a.getArray(null)[0].v(0), 0);
		assertEquals(3, a.getArray(null)[2].v(0), 0); // arrival order
		// The three remaining points span x 1..3 and y 10..30.
		assertRange(1, 10, 2, 20, a.getDataRange());
		a.resetBuffer();
		assertEquals(0, a.getArray(null).length);
		// An empty buffer has no range at all, not a zero one.
		assertNull(a.getDataRange());
	}

	/** a function's y range comes from its values over the x range of the other data */
	@Test
	public void functionReferenceRange() {
		PlotContext2D pc = new PlotContext2D();
		FunctionData2D f = new FunctionData2D(new AFunction() {
			public double f(double x) { return 3 * x; }
		});
		pc.addPlotter(new LinePlotter(f));
		// no fixed data: x stays 0..1, y = 3x over it (both ends sampled)
		assertRange(0, -3 * 0.05, 1, 3 * 1.1, pc.getActiveRange());
		pc.addPlotter(new LinePlotter(new XYData2D(new double[] {-2, 2}, new double[] {0, 1})));
		RealRange r = pc.getActiveRange();
		// The XY data spans x -2..2; 5% margins give -2.2 with width 4.4.
		assertEquals(-2.2, r.x(), E);
		assertEquals(4.4, r.width(), E);
		// y: 3x over -2..2 joined with 0..1, plus margins
		assertEquals(-6 - 12 * 0.05, r.y(), E);
		assertEquals(12 * 1.1, r.height(), E);
	}

	/** ticks are steps of 1, 2 or 5 x 10^n inside the range, with short labels */
	@Test
	public void ticksAndLabels() {
		// Step 1 inside -0.25..5.25 gives the six ticks 0..5.
		GridInfo[] g = new Axis("").getGridInfo(-0.25, 5.25);
		assertEquals(6, g.length);
		assertEquals("0", g[0].getTitle());
		assertEquals(5, g[5].getValue(), 0);
		// Step 0.1 gives seven ticks -0.3..0.3; the middle one must be exactly 0, not a rounding
		// remainder.
		g = new Axis("").getGridInfo(-0.31, 0.31);
		assertEquals(7, g.length);
		assertEquals("-0.3", g[0].getTitle());
		assertEquals(0, g[3].getValue(), 0);
		assertEquals("0", g[3].getTitle());
		// Step 5 inside 0..36 gives the eight ticks 0..35.
		g = new Axis("").getGridInfo(0, 36);
		assertEquals(8, g.length);
		assertEquals("35", g[7].getTitle());
		// An empty range gives no ticks.
		assertEquals(0, new Axis("").getGridInfo(1, 1).length);
		// Whole numbers carry no ".0"; very small and large values use E notation without "+" or
		// trailing zeros.
		assertEquals("1250", UPlotData.defaultNumberFormat(1250));
		assertEquals("-0.125", UPlotData.defaultNumberFormat(-0.125));
		assertEquals("1.5E-4", UPlotData.defaultNumberFormat(1.5e-4));
		assertEquals("2E6", UPlotData.defaultNumberFormat(2e6));
	}

	/** real values map into the content area with y upward; far values are clamped */
	@Test
	public void realToPixel() {
		PlotContext2D pc = new PlotContext2D();
		pc.setAutoScale(0, false);
		pc.setAutoScale(1, false);
		pc.setActiveRange(new RealRange(0, 0, 10, 5));
		BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		// The content area spans x 10..110 and y 20..70.
		RenderingInfo2D info = new RenderingInfo2D(img.getGraphics(), new Rectangle(10, 20, 100, 50), pc);
		assertEquals(10, info.real2graphicsX(0));
		// 5 is half of 0..10, so it maps to 10 + 50.
		assertEquals(60, info.real2graphicsX(5));
		assertEquals(110, info.real2graphicsX(10));
		// y = 0 is the bottom edge, 20 + 50; larger y moves up.
		assertEquals(70, info.real2graphicsY(0));
		assertEquals(20, info.real2graphicsY(5));
		// Values far outside are clamped to 4000 pixels beyond the edge.
		assertEquals(110 + 4000, info.real2graphicsX(1e300));
		assertEquals(20 - 4000, info.real2graphicsY(1e300));
	}
}
