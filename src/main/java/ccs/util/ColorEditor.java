package ccs.util;

import java.awt.Color;

/**
 * Colour utilities.
 */
public class ColorEditor {

    /**
     * @return the per-channel average of c1 and c2
     */
    public static Color getMixed(Color c1, Color c2) {
        return new Color((c1.getRed() + c2.getRed()) / 2,
                (c1.getGreen() + c2.getGreen()) / 2,
                (c1.getBlue() + c2.getBlue()) / 2);
    }

}
