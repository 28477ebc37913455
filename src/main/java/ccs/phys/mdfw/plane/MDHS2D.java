package ccs.phys.mdfw.plane;

import ccs.phys.mdfw.MDHS;

/**
 * ２次元HSシステムです．
 **/
public class MDHS2D extends MDHS {
	/**
	 * 2次元MDシステムを作ります．
	 * @param sb 二次元の系統のイメージです．
	 **/
	public MDHS2D(SystemCell2D sb) {
		super(sb);
	}
}
