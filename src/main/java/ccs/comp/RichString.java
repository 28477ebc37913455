/*
 * Measures and draws one line of text padded by hoff on each side and voff above and below. The
 * font and colours come from the FontInfo, and the Graphics or Component supplies its own font or
 * colour wherever the FontInfo gives null. Both size methods and drawContents measure through one
 * private getSize, so the box that is drawn has the size that is reported.
 */
package ccs.comp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** Text with its style and offsets around it. */
public class RichString {
	private String contents;
	private FontInfo info;
	private int voff = 0;
	private int hoff = 0;

	public RichString(String text, FontInfo info) {
		contents = text;
		this.info = info;
	}

	public RichString(String text, Color fg, Color bg, Font font) {
		this(text, new OriginalFont(fg, bg, font));
	}

	public void setFontInfo(FontInfo info) {
		this.info = info;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String text) {
		contents = text;
	}

	/** space above and below the text */
	public void setVarticalOffset(int v) {
		voff = v;
	}

	/** space left and right of the text */
	public void setHolizontalOffset(int h) {
		hoff = h;
	}

	public Dimension getSize(Component c) {
		Font f = info.getFont(0);
		return getSize(c.getFontMetrics(f != null ? f : c.getFont()));
	}

	public Dimension getSize(Graphics g) {
		Font f = info.getFont(0);
		return getSize(g.getFontMetrics(f != null ? f : g.getFont()));
	}

	private Dimension getSize(FontMetrics fm) {
		// Width is the text width plus both side offsets, and height is the font height plus voff
		// twice; for example, a 40-pixel string with hoff 6 gives a width of 52.
		return new Dimension(fm.stringWidth(contents) + 2 * hoff, fm.getHeight() + 2 * voff);
	}

	/** draws the box with its top-left corner at (x,y) and returns its size */
	public Dimension drawContents(Graphics g, int x, int y) {
		Font f = info.getFont(0);
		// With no font from the FontInfo, the Graphics keeps its current font, and that font then
		// sets the metrics.
		if (f != null)
			g.setFont(f);
		FontMetrics fm = g.getFontMetrics();
		Dimension d = getSize(fm);
		Color fg = info.getColor(ColorInfo.FORGROUND);
		Color bg = info.getColor(ColorInfo.BACKGROUND);
		if (fg == null)
			fg = g.getColor();
		// A null background leaves whatever is under the box unpainted.
		if (bg != null) {
			g.setColor(bg);
			g.fillRect(x, y, d.width, d.height);
		}
		g.setColor(fg);
		// drawString places text by its baseline, so the ascent is added to put the top of the
		// text at y + voff; g keeps this font and colour after the call.
		g.drawString(contents, x + hoff, y + voff + fm.getAscent());
		return d;
	}
}
