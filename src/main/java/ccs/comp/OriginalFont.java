/*
 * Holds one foreground colour, one background colour and one font for the FontInfo interface. The
 * type arguments only choose between the two colours, and getFont ignores its argument.
 */
package ccs.comp;

import java.awt.Color;
import java.awt.Font;

public class OriginalFont implements FontInfo {
	Color foreColor;
	Color backColor;
	Font font;

	public void setBackground(Color b) {
		backColor = b;
	}

	public void setForeground(Color f) {
		foreColor = f;
	}

	public Color getBackground() {
		return backColor;
	}

	public Color getForeground() {
		return foreColor;
	}

	public Color getColor(int type) {

		// Any type other than FORGROUND gets the background colour.
		if (type == FORGROUND)
			return foreColor;

		return backColor;
	}

	public void setColor(Color f, Color b) {
		foreColor = f;
		backColor = b;
	}

	public void setFont(Font f) {
		font = f;
	}

	public OriginalFont(Color fc, Color bc, Font font) {
		foreColor = fc;
		backColor = bc;
		this.font = font;
	}

	public Font getFont(int type) {
		return font;
	}
}
