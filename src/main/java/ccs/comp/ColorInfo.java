/*
 * Lets a component report a color by type code, FORGROUND or BACKGROUND.
 */
package ccs.comp;

import java.awt.Color;

public interface ColorInfo {
	public final static int FORGROUND = 0;
	public final static int BACKGROUND = 1;

	public abstract Color getColor(int type);
	}
