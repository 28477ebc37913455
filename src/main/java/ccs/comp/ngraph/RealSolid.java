package ccs.comp.ngraph;

/**
 * A solid of a volume plot (returned by VolumeData4D).
 */
public class RealSolid {
}
