/*
 * Paints a complete 2D chart into a rectangle. Margins are sized from the font and the widest y
 * title; then come grid lines, tick marks and titles from each axis' GridInfo, the frame and the
 * axis labels. Every plotter of the context then draws inside a clip of the content area, followed
 * by a boxed legend in the corner chosen by SquarePlotRenderingParam. One RenderingInfo2D maps
 * real values to pixels for both the grid code and the plotters.
 */
package ccs.comp.ngraph;

import ccs.math.RealRange;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Draws a 2D plot in a square frame with grids, labels and a legend.
 */
public class SquarePlotRenderer2D extends AbstractPlotRenderer {
    private static final Color GRID_COLOR = new Color(220, 220, 220);
    /**
     * GAP is the spacing in pixels between text and frame parts; LEGEND_SYMBOL is the pixel width
     * given to each plotter's legend symbol.
     */
    private static final int GAP = 4, LEGEND_SYMBOL = 20;
    private SquarePlotRenderingParam param;

    public SquarePlotRenderer2D(PlotContext2D context) {
        this(context, null);
    }

    public SquarePlotRenderer2D(PlotContext2D context, SquarePlotRenderingParam param) {
        super(context);
        // A null parameter falls back to the defaults of SquarePlotRenderingParam.
        this.param = (param == null) ? new SquarePlotRenderingParam() : param;
    }

    public void paint(Graphics g, Rectangle area) {
        PlotContext2D context = (PlotContext2D)getPlotContext();
        FontMetrics fm = g.getFontMetrics();
        int fh = fm.getHeight(), asc = fm.getAscent();
        RealRange range = context.getActiveRange();
        GridInfo[] xg = context.getAxis(0).getGridInfo(range.x(), range.ex());
        GridInfo[] yg = context.getAxis(1).getGridInfo(range.y(), range.ey());
        int left = 0;
        for (int i = 0; i < yg.length; i++)
            left = Math.max(left, fm.stringWidth(yg[i].getTitle()));
        // The left margin fits the widest y title plus a gap on each side.
        left += 2 * GAP;
        // The top margin leaves one text line for the y axis label, which is drawn at area.y.
        int top = fh + GAP;
        // The right side keeps 16 pixels. The bottom holds the tick titles and the x label, which
        // is two text lines plus a gap.
        Rectangle c = new Rectangle(area.x + left, area.y + top,
                                    area.width - left - 16, area.height - top - 2 * fh - GAP);
        // An area this small paints nothing at all, not even the white background.
        if (c.width < 10 || c.height < 10) return;
        g.setColor(Color.white);
        g.fillRect(area.x, area.y, area.width, area.height);
        RenderingInfo2D info = new RenderingInfo2D(g, c, context);

        // grids
        int bottom = c.y + c.height;
        for (int i = 0; i < xg.length; i++) {
            int px = info.real2graphicsX(xg[i].getValue());
            // real2graphicsX may return clamped positions outside the frame, so ticks there are
            // skipped.
            if (px < c.x || px > c.x + c.width) continue;
            g.setColor(GRID_COLOR);
            g.drawLine(px, c.y, px, bottom);
            g.setColor(Color.black);
            g.drawLine(px, bottom, px, bottom + 3);
            String t = xg[i].getTitle();
            // The title is centred under the tick, with its baseline just below the 3-pixel tick
            // mark.
            g.drawString(t, px - fm.stringWidth(t) / 2, bottom + 2 + asc);
        }
        for (int i = 0; i < yg.length; i++) {
            int py = info.real2graphicsY(yg[i].getValue());
            if (py < c.y || py > bottom) continue;
            g.setColor(GRID_COLOR);
            g.drawLine(c.x, py, c.x + c.width, py);
            g.setColor(Color.black);
            g.drawLine(c.x - 3, py, c.x, py);
            String t = yg[i].getTitle();
            // The title is right-aligned a gap before the frame and roughly centred on the grid
            // line by half the ascent.
            g.drawString(t, c.x - GAP - fm.stringWidth(t), py + asc / 2 - 1);
        }
        g.drawRect(c.x, c.y, c.width, c.height);

        // axis labels
        String xl = context.getAxis(0).getLabel(), yl = context.getAxis(1).getLabel();
        if (xl != null && xl.length() > 0)
            g.drawString(xl, c.x + c.width - fm.stringWidth(xl), bottom + 2 + fh + asc);
        if (yl != null && yl.length() > 0)
            g.drawString(yl, c.x, area.y + asc);

        // plots
        Plotter[] ps = context.getPlotters();
        // The old clip is restored afterwards so the legend isn't limited to the content area. The
        // extra pixel includes the frame's right and bottom edges, since drawRect covers width + 1
        // pixels.
        Shape clip = g.getClip();
        g.clipRect(c.x, c.y, c.width + 1, c.height + 1);
        for (int i = 0; i < ps.length; i++) ps[i].paintPlot(info);
        g.setClip(clip);
        paintLegend(g, fm, c, ps);
    }

    /**
     * Only plotters whose data has a name get a legend row. The first pass sizes the box from the
     * widest name, and the second pass draws a symbol and the name in each row.
     */
    private void paintLegend(Graphics g, FontMetrics fm, Rectangle c, Plotter[] ps) {
        int rows = 0, w = 0;
        for (int i = 0; i < ps.length; i++) {
            String name = ps[i].getData().getDataName();
            if (name == null) continue;
            rows++;
            w = Math.max(w, fm.stringWidth(name));
        }
        if (rows == 0) return;
        int fh = fm.getHeight();
        // The box width covers a gap, the symbol, a gap, the name and a closing gap.
        w += LEGEND_SYMBOL + 3 * GAP;
        // For example, 3 named rows with 12-pixel text lines give a height of 40.
        int h = rows * fh + GAP;
        int x = c.x + GAP, y = c.y + GAP;
        // Positive settings move the box to the right or bottom edge; any other value keeps it at
        // the top or left.
        if (param.legendHorizontalPosition > 0) x = c.x + c.width - w - GAP;
        if (param.legendVarticalPosition > 0) y = c.y + c.height - h - GAP;
        g.setColor(Color.white);
        g.fillRect(x, y, w, h);
        g.setColor(Color.black);
        g.drawRect(x, y, w, h);
        int row = 0;
        for (int i = 0; i < ps.length; i++) {
            String name = ps[i].getData().getDataName();
            if (name == null) continue;
            // The row index advances only for named plotters, so unnamed ones leave no empty line.
            int ry = y + GAP / 2 + row * fh;
            ps[i].paintLegend(g, new Rectangle(x + GAP, ry, LEGEND_SYMBOL, fh));
            g.setColor(Color.black);
            g.drawString(name, x + LEGEND_SYMBOL + 2 * GAP, ry + fm.getAscent());
            row++;
        }
    }
}
