/*
 * Three-dimensional single cell built from a range; getCopy returns a new instance on a copied
 * range.
 */
package ccs.phys.mdfw.d3;

import ccs.math.RealRange;
import ccs.phys.mdfw.SingleSubCell;
import ccs.phys.mdfw.SubCell;

public class SingleSubCell3D extends SingleSubCell{
	
	public SingleSubCell3D(RealRange r)
	{
		super(r);
	}
	
	public SubCell getCopy()
	{
		return new SingleSubCell3D(getRange().getCopy());
	}
	
}
