/*
 * Produces color-value entries for the range from min to max.
 */
package ccs.comp.ngraph;

public interface ColorValueGenerator {
    ColorValueInfo[] getColorValueInfo(double min,double max);
}
