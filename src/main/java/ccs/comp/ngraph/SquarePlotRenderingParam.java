package ccs.comp.ngraph;

/**
 * Settings of SquarePlotRenderer2D.
 * Legend position: -1 top/left, 1 bottom/right.
 */
public class SquarePlotRenderingParam {
    public int legendVarticalPosition = -1;
    public int legendHorizontalPosition = 1;
}
