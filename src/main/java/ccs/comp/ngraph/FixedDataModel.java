/*
 * Data source that reports its overall range as a RealRange.
 */
package ccs.comp.ngraph;

import ccs.math.RealRange;

public interface FixedDataModel {
    public RealRange getDataRange();
}
