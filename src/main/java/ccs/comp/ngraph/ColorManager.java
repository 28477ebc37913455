/*
 * Hands out plot colors round-robin from one static list of eight defaults plus any added colors;
 * all callers share a single counter.
 */
package ccs.comp.ngraph;

import ccs.util.ColorEditor;

import java.awt.Color;
import java.util.Vector;

public class ColorManager {
    private static Vector colors = new Vector();
    private static int count;
    static {
	colors.addElement(Color.blue);
 	colors.addElement(Color.darkGray);
	colors.addElement(Color.red.darker());
	colors.addElement(Color.green.darker().darker());
	colors.addElement(Color.black);
	colors.addElement(ColorEditor.getMixed(Color.orange.darker(),Color.blue));
	colors.addElement(Color.pink.darker());
	colors.addElement(Color.magenta.darker().darker());
	count = 0;
    }
    public static void addColor(Color color) {
	colors.addElement(color);
    }
    public static Color getColor() {
        // Wrapping before the read means colors added later are still reached; with 8 colors, the
        // ninth call finds count 8, resets to 0 and returns blue.
        if(count >= colors.size()) {count = 0;}
        Color color = (Color)colors.elementAt(count);
        count++;
        return color;
    }
    public static void reset() {
    	// The next getColor call returns the first default color again.
    	count = 0;
    }
}
