package ccs.comp.ngraph;

/**
 * 2D plot data model that has error bar. 
 */
public interface ErrorBarDataModel {
  /**
   * Get y-dimension with upper error.
   */
  public int getUpperErrorDimension();
  /**
   * Get y-dimension with lower error.
   */
  public int getLowerErrorDimension();
}
