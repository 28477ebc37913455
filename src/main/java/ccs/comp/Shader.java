/*
 * Draws a title as layered, shaded text into an off-screen image on a background thread, then
 * copies that image to the screen. paint calls branch, which reads the isDraw state. READY or
 * FIRST starts the writer thread and marks PAINTING, PAINTING draws nothing, and FINISHED copies
 * the cached image if the size is unchanged. run builds the image with makeGraph, marks FINISHED,
 * notifies the optional parent, and repaints. setTitle and setImage reset FINISHED to READY so the
 * next paint renders again.
 */
package ccs.comp;

import ccs.math.TriangleFunctions;
import ccs.util.ImageEditor;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Shader extends Canvas implements Runnable {

	public static final int PLAIN = 0;

	public static final int ITALIC = 1;

	public static final int BOLD = 2;

	public final static int defaultRight = 7;

	public final static int defaultDown = 6;

	public final static int defaultForColor = 0xcccccc;

	public final static int defaultBackColor = 0xffffff;

	public final static int defaultTitleColor = 0x99bb99;

	public final static int defaultDepth = 10;

	public final static String defaultFontname = "Serif";

	public final static int defaultFontstyle = PLAIN;

	public final static int defaultFontsize = 30;

	String title;

	int backColor;

	int forColor;

	int titleColor;

	int depth;

	int right;

	int down;

	/**
	 * wright and wdown hold the size of a negative right or down; they move the front text instead
	 * of the shadows.
	 */
	int wright;

	int wdown;

	int width;

	int height;

	String fontname;

	int fontstyle;

	int fontsize;

	MessageListener parent = null;

	double frexx = 0.0;

	double frexy = 0.0;

	/**
	 * Multiplied by the layer index to give how many copies each shadow layer draws.
	 */
	int frontdepth = 2;

	int xoffset;

	int yoffset;

	/**
	 * Size of the last render, used by branch to detect a resize.
	 */
	int lastWidth;

	int lastHeight;

	/**
	 * fix is never cleared here, so makeGraph derives fontsize from the component size on every
	 * render.
	 */
	boolean fix = true;

	boolean selfResize = false;

	Image ibackOffice;

	Graphics gbackOffice;

	Image imgr;

	int isDraw;

	/**
	 * Set when a cached image has the wrong size, so that paint asks for another repaint.
	 */
	boolean paintRequest = false;

	Thread writer;

	// drawing states held in isDraw
	static final int READY = 0;
	static final int PAINTING = 1;
	static final int FINISHED = 2;
	static final int FIRST = 3;

	/**
	 * code sample
	 */
	public static void main(String[] arg) {
		String put = "Shader sample!!";
		int fg = defaultForColor;
		int bg = defaultBackColor;
		int wc = defaultTitleColor;
		if (arg.length != 4) {
			System.out.println("stand alone usage sample:");
			System.out.println("% java ccs.comp.Shader [word] [0x000000:fg color] " + "[0x000000:bg color] [0x000000:word color]");
		}
		else {
			put = arg[0];
			// Integer.decode accepts hex such as 0xcccccc. With a wrong argument count the usage
			// is printed, but the sample still opens with the defaults.
			fg = Integer.decode(arg[1]).intValue();
			bg = Integer.decode(arg[2]).intValue();
			wc = Integer.decode(arg[3]).intValue();
		}
		Frame f = new Frame("Shader example");
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		Shader sh = new Shader(put, fg, bg, wc, 15,
								/*x*/0, /*y*/0, "Serif", 40, ITALIC);
		f.add(sh, BorderLayout.CENTER);
		f.pack();
		f.show();
	}

	public Shader() {
		this("Shader Component");
	}

	public Shader(String title) {
		this(title, defaultForColor, defaultBackColor, defaultTitleColor, defaultFontname, defaultFontsize, defaultFontstyle);
	}

	public Shader(String title, int fcol, int bcol, int wcol, String font, int size, int style) {
		this(title, fcol, bcol, wcol, defaultDepth,
			 /*x*/defaultRight, /*y*/defaultDown, font, size, style);
	}

	public Shader(String title, int fcol, int bcol, int wcol, int depth,
	 /*x*/int right,
	 /*y*/int down, String font, int size, int style) {
		// selfResize is set after the delegated constructor runs, whose width of 0 skips setSize,
		// so addNotify will size the component from font metrics.
		this(title, fcol, bcol, wcol, depth, right, down, font, size, style, 0, 0, null);
		selfResize = true;
	}

	public Shader(String title, int width, int height) {
		// PLAIN (0) is passed both as font size and as style.
		this(title, defaultForColor, defaultBackColor, defaultTitleColor, defaultDepth, defaultRight, defaultDown, defaultFontname, PLAIN, PLAIN, width, height, null);
	}

	public Shader(String title, int fcol, int bcol, int wcol, int depth,
	 /*x*/int right,
	 /*y*/int down, String font, int style, int width, int height) {
		this(title, fcol, bcol, wcol, depth, right, down, font, 0, style, width, height, null);
	}

	public Shader(String title, int fcol, int bcol, int wcol, int depth,
	 /*x*/int right,
	 /*y*/int down, String font, int size, int style, int width, int height, Image back) {
		this.title = title;
		this.width = width;
		this.height = height;
		this.imgr = back;
		this.depth = depth;
		this.right = right;
		this.down = down;
		// A negative offset is moved into wright or wdown. For example, right -3 gives right 0 and
		// wright 3, so the shadows stay in place and the front text moves 3 pixels.
		if (this.right < 0) {
			wright = -this.right;
			this.right = 0;
		}
		else {
			wright = 0;
		}
		if (this.down < 0) {
			wdown = -this.down;
			this.down = 0;
		}
		else {
			wdown = 0;
		}
		titleColor = wcol;
		backColor = bcol;
		forColor = fcol;
		this.depth = depth;
		fontname = font;
		fontsize = size;
		fontstyle = style;
		// A nonzero width sets the size outright, which clears selfResize. Otherwise the size is
		// estimated as fontsize per character by twice fontsize: 10 characters at size 30 give 300
		// by 60.
		if (width != 0) {
			setSize(this.width, this.height);
		}
		else {
			this.width = fontsize * (title.length());
			this.height = fontsize * 2;
		}
		// FIRST falls to the default case in branch, so the first paint starts a render.
		setDraw(FIRST);
	}

	public void setSize(int w, int h) {
		// An explicit size turns off self-sizing in addNotify.
		selfResize = false;
		super.setSize(w, h);
	}

	public Dimension getMinimumSize() {
		return new Dimension(width, height);
	}

	public Dimension getPreferredSize() {
		return new Dimension(width, height);
	}

	public void setSize(Dimension d) {
		selfResize = false;
		super.setSize(d);
	}

	public void setTitle(String title) {
		this.title = title;
		urgeRepaint();
	}

	public String getTitle() {
		return title;
	}

	public void setImage(Image i) {
		imgr = i;
		urgeRepaint();
	}

	public void paint(Graphics g) {
		branch(g);
		// The second repaint finds READY and starts a render at the new size.
		if (paintRequest) {
			paintRequest = false;
			repaint();
		}
	}

	public void run() {
		// Runs on the writer thread. The recorded size lets branch tell whether the cached image
		// still fits.
		lastWidth = width;
		lastHeight = height;
		ibackOffice = createImage(width, height);
		gbackOffice = ibackOffice.getGraphics();
		makeGraph(gbackOffice);
		writer = null; // done: the next render starts a new thread
		setDraw(FINISHED);
		if (parent != null) {
			parent.message("", MessageListener.EXIT, new Dimension(width, height));
		}
		invalidate();
		repaint();
	}

	public void addNotify() {
		super.addNotify();
		if (selfResize) {
			// Font metrics need the peer that super.addNotify creates. With right 7 and down 6,
			// the offsets are 14 and 12 pixels added to the title's size at font size
			// (fontsize+depth)*3. setSize then clears selfResize, so this happens once.
			FontMetrics fm = this.getFontMetrics(new Font(fontname, Font.PLAIN, (fontsize + depth) * 3));
			xoffset = (Math.abs(right) + Math.abs(wright)) * 2;
			yoffset = (Math.abs(down) + Math.abs(wdown)) * 2;
			this.setSize(fm.stringWidth(title) + xoffset, fm.getHeight() + yoffset);
		}
	}

	/**
	 * isDraw is shared between the paint thread and the writer thread, so it is read and written
	 * under the component's lock.
	 */
	private synchronized void setDraw(int value) {
		isDraw = value;
	}

	private synchronized int getDraw() {
		return isDraw;
	}

	private void urgeRepaint() {
		// A render already in progress is left to finish.
		if (getDraw() == FINISHED)
			setDraw(READY);
		repaint();
	}

	/**
	 * branch shares the component's lock with makeGraph, so a paint waits while the writer draws.
	 */
	private synchronized void branch(Graphics g) {
		Dimension d = this.getSize();
		width = d.width;
		height = d.height;
		switch (getDraw()) {
			case PAINTING:
				break;
			case FINISHED:
				if ((ibackOffice != null) && (width == lastWidth) && (height == lastHeight)) {
					g.drawImage(ibackOffice, 0, 0, this);
					writer = null;
					break;
				}
				// The size changed since the last render, so the state goes back to READY and
				// paint schedules another pass.
				setDraw(READY);
				paintRequest = true;
				break;
			case READY:
			default:
				setDraw(PAINTING);
				threadStart();
		}
	}

	private String[] splitString(String t) {
		// '~' becomes a space, then each character gets its own string so glyphs can be placed one
		// by one.
		t = t.replace('~', ' ');
		int length = t.length();
		String[] ws = new String[length];
		for (int i = 0; i < length; i++) {
			ws[i] = new String(t.substring(i, i + 1));
		}
		return ws;
	}

	private Font[] makeFonts(String name, int style, int baseSize, int d) {
		// Maps this class's bits (BOLD 2, ITALIC 1) to Font styles. Each layer gets its own font
		// of size baseSize+i, so index d-1 is the largest.
		int tstyle = Font.PLAIN;
		if ((style & BOLD) != 0)
			tstyle = Font.BOLD;
		if ((style & ITALIC) != 0)
			tstyle = tstyle + Font.ITALIC;
		Font[] fs = new Font[d];
		for (int i = 0; i < d; i++) {
			fs[i] = new Font(name, tstyle, baseSize + i);
		}
		return fs;
	}

	private Color[] makeColors(int d, int fcol, int bcol, int wcol) {
		// Each channel blends from the background toward the foreground by (i/d)². Background
		// 0xffffff and foreground 0xcccccc with d 10 and i 5 give 255 - 12 = 243, stored at index
		// 4. Index depth-1 holds the pure background colour.
		int br = (backColor >> 16) % 256;
		int bg = (backColor >> 8) % 256;
		int bb = backColor % 256;
		double fr = (forColor >> 16) % 256;
		double fg = (forColor >> 8) % 256;
		double fb = forColor % 256;
		Color[] colorIndex = new Color[d];
		for (int i = 0; i < d; i++) {
			int cr = br + ((int) ((fr - br) * i * i / d / d) % 256);
			int cg = bg + ((int) ((fg - bg) * i * i / d / d) % 256);
			int cb = bb + ((int) ((fb - bb) * i * i / d / d) % 256);
			if (cb > 255)
				cb = 255;
			if (cg > 255)
				cg = 255;
			if (cr > 255)
				cr = 255;
			colorIndex[depth - i - 1] = new Color(cr, cg, cb);
		}

		return colorIndex;
	}

	private void threadStart() {
		// Starts a thread only when none is running; run clears writer when it is done.
		if (writer == null) {
			writer = new Thread(this);
			writer.start();
		}
	}

	private synchronized void makeGraph(Graphics g) {
		String[] words = splitString(title);
		int length = title.length();
		Color[] colorIndex = makeColors(depth, forColor, backColor, titleColor);
		xoffset = Math.abs(right) + Math.abs(wright);
		yoffset = Math.abs(down) + Math.abs(wdown);
		int tx, ty, i, j;
		if (fontsize == 0 || fix) {
			fix = true;
			// The font size is the smaller of width per character and half the height: 300 by 60
			// with 10 characters gives 30.
			tx = (length == 0) ? width : width / length;
			ty = height / 2;
			fontsize = (tx > ty) ? ty : tx;
		}
		// shrink the font until the text fits into the component
		while (true) {
			Font tf = new Font(fontname, fontstyle, fontsize + depth - 2);
			g.setFont(tf);
			FontMetrics fm = g.getFontMetrics();
			tx = xoffset * 2;
			for (i = 0; i < length; i++) {
				tx = tx + fm.stringWidth(words[i]);
			}
			ty = fm.getHeight() + yoffset * 2;
			// Each pass subtracts 3 from fontsize, first scaling it by mp when mp is below 0.8.
			// Dropping under 9 stops at size 9.
			if (tx >= width || ty >= height) {
				double mp;
				if (tx < width) {
					mp = ((double) width) / ((double) tx);
				}
				else {
					mp = ((double) height) / ((double) ty);
				}
				if (mp < 0.8) {
					fontsize = (int) (fontsize * mp);
				}
				fontsize = fontsize - 3;
				if (fontsize < 9) {
					fontsize = 9;
					break;
				}
				else {
					System.out.println(fontsize);

				}
				continue;
			}
			else {
				// Centres the text; tx includes twice the combined offsets.
				xoffset = width / 2 - tx / 2;
				break;
			}
		}
		Font[] fonts = makeFonts(fontname, fontstyle, fontsize, depth);
		// colorIndex[depth-1] is the background colour, so the canvas starts plain.
		g.setColor(colorIndex[depth - 1]);
		g.fillRect(0, 0, width, height);
		g.setFont(fonts[depth - 1]);
		final FontMetrics fm = g.getFontMetrics();
		int[] ddx = new int[length];
		for (i = 0; i < length; i++) {
			ddx[i] = fm.stringWidth(words[i]);
		}
		// Baseline is the offset plus half the height plus a quarter of ascent minus descent.
		yoffset = yoffset + height / 2 + (fm.getAscent() - fm.getDescent()) / 4;
		int checkx = 0;
		int checky = 0;
		int cx = 0, cy = 0;
		int tx1 = 0;
		// draw the shadow layers from the back to the front
		for (i = depth - 1; i > 0; i--) {
			int ii = i - 1;
			g.setColor(colorIndex[i]);
			g.setFont(fonts[i]);
			int ph, tt, dx, dy;
			// Layer i draws the text i*frontdepth times around a circle of radius about ii, with
			// phase ph from 0 to 255. The two back layers get a larger radius, and the loop stops
			// at i 1, so index 0 is not used here.
			tt = i * frontdepth;
			if (i == depth - 1)
				ii = ii + 2;
			if (i == depth - 2)
				ii = ii + 1;
			for (int jj = 0; jj < tt; jj++) {
				ph = (256 * jj) / tt;
				dx = (i + 4 + (ii * (TriangleFunctions.cos(ph)))) >> 10;
				dy = (i + (ii * (TriangleFunctions.sin(ph)))) >> 10;
				tx1 = 0;
				cx = xoffset + right + dx;
				cy = yoffset + down + dy;
				for (j = 0; j < length; j++) {
					g.drawString(words[j], cx + tx1, cy);
					// Each character advances by its width minus 2, so neighbouring glyphs overlap
					// by 2 pixels.
					tx1 = tx1 + ddx[j] - 2;
				}
				cx = cx + tx1;
				if (checkx < cx) {
					checkx = cx;
				}
				if (checky < cy) {
					checky = cy;
				}
			}
		}

		if (imgr != null) {
			ImageEditor ie = new ImageEditor();
			// The result of ImageEditor.compoundImage on the off-screen image and imgr is drawn
			// over the shadow layers.
			g.drawImage(ie.compoundImage(ibackOffice, imgr, forColor, backColor), 0, 0, this);
		}
		g.setColor(new Color(titleColor));
		tx1 = 0;
		for (j = 0; j < length; j++) {
			// Front text in titleColor, shifted by wright and wdown, plus frexx and frexy scaled
			// by depth.
			g.drawString(words[j], xoffset + tx1 + wright + (int) (frexx * depth), yoffset + wdown + (int) (frexy * depth));
			tx1 = tx1 + ddx[j] - 2;
		}
	}
}
