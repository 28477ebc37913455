/*
 * Immutable pair of a grid position and the text printed for it, as produced by Axis.getGridInfo
 * and read by the renderer.
 */
package ccs.comp.ngraph;

/**
 * A grid position with its title.
 */
public class StringGridInfo implements GridInfo {
    private double value;
    private String title;

    public StringGridInfo(double value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getTitle() { return title; }
    public double getValue() { return value; }
}
