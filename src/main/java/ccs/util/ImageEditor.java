/*
 * Composes two AWT images into one. Pixels of the first image that equal the background color are
 * replaced by the second image, tiled from the top-left corner, and pixels that equal the
 * foreground color are kept. All other pixels are blended by how far they lie from the background
 * color. compoundImage stores both colors in fields that filter reads, grabs the pixels of both
 * images with PixelGrabber, filters each pixel, and builds the result with MemoryImageSource. Each
 * call overwrites those fields, so calls on one instance do not run in parallel.
 */
package ccs.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * Composes images.
 */
public class ImageEditor extends Component {

    /**
     * Compared as 0xRRGGBB against the low 24 bits of each pixel, so alpha plays no part in the
     * match.
     */
    int forColor;

    int backColor;

    /**
     * Fills the background color of imgf with the tiled imgr.
     * 
     * @return composed image, or null if an image is missing or its pixels
     *         can not be grabbed
     */
    public Image compoundImage(Image imgf, Image imgr, int forColor,
            int backColor) {

        // Stored before any early return, because filter reads these fields, not parameters.
        this.forColor = forColor;
        this.backColor = backColor;

        if (imgr == null || imgf == null) { return null; }

        int width = imgf.getWidth(this);
        int height = imgf.getHeight(this);
        int rwidth = imgr.getWidth(this);
        int rheight = imgr.getHeight(this);

        // The tile is clamped to the foreground size, so only the part of the tile that can show
        // is grabbed.
        if (rwidth > width) {
            rwidth = width;
        }
        if (rheight > height) {
            rheight = height;
        }

        int[] pix = new int[width * height];
        int[] rpix = new int[rwidth * rheight];

        boolean ret = false;
        PixelGrabber pg =
            new PixelGrabber(imgf, 0, 0, width, height, pix, 0, width);
        PixelGrabber pg2 =
            new PixelGrabber(imgr, 0, 0, rwidth, rheight, rpix, 0, rwidth);
        try {
            // Waits at most 1000 ms; a timeout yields false. If this throws, ret stays false, so
            // the method still returns null below.
            ret = pg.grabPixels(1000);
        }
        catch (Throwable e) {
            System.err.println("forground image time out !");
        }
        try {
            // pg2 is grabbed even when the first grab failed; ret is true only if both grabs
            // succeed.
            ret = pg2.grabPixels(1000) && ret;
        }
        catch (Throwable e) {
            ret = false;
            System.out.println("background image time out !");
        }
        if (!ret) { return null; }

        // the background image is tiled
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {

                int index = i + width * j;
                // Wraps the coordinates into the tile. With a 16x16 tile, pixel (35, 20) reads
                // tile pixel (3, 4), which is index 3 + 16 * 4 = 67.
                int ipx = (i % rwidth) + rwidth * (j % rheight);
                pix[index] = filter(pix[index], rpix[ipx]);
            }
        }

        return createImage(new MemoryImageSource(width, height,
                pix, 0, width));
    }

    /**
     * Keeps the foreground color, replaces the background color with pic,
     * and blends other colors by their distance from the background color.
     */
    protected int filter(int rgb, int pic) {

        if ((rgb & 0xFFFFFF) == forColor) { return rgb; }
        if ((rgb & 0xFFFFFF) == backColor) { return pic; }

        rgb = rgb & 0xFFFFFF;
        pic = pic & 0xFFFFFF;

        // Splits each color into channels by division; the masking above keeps the values
        // non-negative, so this matches shifting.
        int br = (backColor / 0x10000) % 0x100;
        int bg = (backColor / 0x100) % 0x100;
        int bb = backColor % 0x100;

        int pr = (pic / 0x10000) % 0x100;
        int pg = (pic / 0x100) % 0x100;
        int pb = pic % 0x100;

        int fr = (forColor / 0x10000) % 0x100;
        int fg = (forColor / 0x100) % 0x100;
        int fb = forColor % 0x100;

        int tr = (rgb / 0x10000) % 0x100;
        int tg = (rgb / 0x100) % 0x100;
        int tb = rgb % 0x100;

        // depth is the distance of the pixel from the background divided by the distance of the
        // foreground from the background, capped at 1. With a white background, black foreground
        // and grey (128,128,128), depth is 127/255, about 0.498.
        double depth =
            Math.sqrt((tr - br) * (tr - br) + (tg - bg) * (tg - bg)
                    + (tb - bb) * (tb - bb))
                    / Math.sqrt((fr - br) * (fr - br) + (fg - bg)
                            * (fg - bg) + (fb - bb) * (fb - bb));
        if (depth > 1) { depth = 1; }

        // Moves from the tile color toward the pixel color by depth. A tile of (0,0,255) with that
        // grey gives r = 63 and b = 255 - 63 = 192. Subtracting 0x1000000 from a value below it
        // sets the top byte to 0xFF, so the result is opaque.
        int cc =
            ((int) (pr + (tr - pr) * depth)) * 0x10000
                    + ((int) (pg + (tg - pg) * depth)) * 0x100
                    + ((int) (pb + (tb - pb) * depth)) - 0x1000000;

        return cc;
    }

}
