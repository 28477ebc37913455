package ccs.comp.ngraph;

/**
 * A color of a color map (returned by ColorValueGenerator).
 */
public class ColorValueInfo {
}
