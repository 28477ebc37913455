package ccs.comp.ngraph;

/**
 * A polygon of a surface plot (returned by SurfaceData3D).
 */
public class RealPolygon {
}
