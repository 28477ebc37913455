/*
 * Supplies the grid marks for the range from start to end.
 */
package ccs.comp.ngraph;

public interface GridGenerator {
    GridInfo[] getGridInfo(double start,double end,boolean requestDivision);
}
