/*
 * Three-dimensional link-cell sub cell; getCopy builds a new one from a copied range and the same
 * index.
 */
package ccs.phys.mdfw.d3;

import ccs.math.RealRange;
import ccs.phys.mdfw.ListedSubCell;
import ccs.phys.mdfw.SubCell;

/**
 * リンクセル法で用いる３次元のセルクラス.
 */
public class SubCell3D extends ListedSubCell{
	
	public SubCell3D(RealRange r,int index)
	{
		super(r,index);
	}
	
	public SubCell getCopy()
	{
		return new SubCell3D(
			getRange().getCopy(),getIndex());
	}
	
}
