/*
 * Adds a font lookup by type code to ColorInfo's color lookup.
 */
package ccs.comp;

import java.awt.Font;

public interface FontInfo extends ColorInfo {

	public abstract Font getFont(int type);

	}
