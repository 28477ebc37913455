package ccs.phys.mdfw.d3;

import ccs.phys.mdfw.MDHS;

/**
MD processor with Hard Sphere.
*/
public class MDHS3D extends MDHS  {
	public MDHS3D(SystemCell3D cell) {
		super(cell);
	}

}
