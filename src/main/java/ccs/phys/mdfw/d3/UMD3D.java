/*
 * Static helpers that size a cubic box and generate FCC positions for a requested number density.
 * Both use the unit-cell edge 1/(density/4)^0.33333, because each FCC cell holds four particles.
 * makeConfigFCC shifts a generated lattice and keeps the first points that fall inside the box.
 */
package ccs.phys.mdfw.d3;

import ccs.math.MathVector;
import ccs.math.Vector3D;
import ccs.math.geometry.FCCLatticeMaker;
import ccs.phys.mdfw.UMD;

/**
 * ３次元のUmdクラス.
 */
public class UMD3D extends UMD {

	/**
	 * 与えられた密度のもとで，FCCに必要な領域の大きさを求める．
	 */
	public static double getFCCSize(double density,int numOfUnit)
	{
		//unit size
		double unitSize = 1.0/Math.pow(density/4.0,0.33333);
		// For example, density 0.81 gives a unit edge of about 1.703, so 4 units give about 6.81.
		return unitSize * numOfUnit;
	}
	
	/**
	 * FCCの初期配置を作成．
	 */
	public static MathVector[] makeConfigFCC(double density,int numOfUnit)
	{
		//unit size
		double unitSize = 1.0/Math.pow(density/4.0,0.33333);
		double full = numOfUnit*unitSize;
		
		//粒子の数
		final int num = numOfUnit*numOfUnit*numOfUnit*4;

		//FCCの配置から位置を読み込んで，ずれさせる
		double dx = Math.max(unitSize/Math.sqrt(2.0),1.0001);
		
		Vector3D halfPos = new Vector3D(
			full/2.0,full/2.0,
			full/2.0);
		halfPos.adds(new Vector3D(dx,dx,dx).mults(0.5));
		
		// dx is the FCC nearest-neighbour spacing, unitSize/√2, which is about 1.204 for the
		// defaults.
		MathVector[] lattice = new FCCLatticeMaker(dx,numOfUnit*6).getLattice();

		MathVector[] array = new MathVector[num];
		int count = 0;
		for(int i=0;i<lattice.length;i++)
		{
			MathVector val = lattice[i].adds(halfPos);
			if( val.v(0) >= 0 && val.v(1) >= 0 && val.v(2) >= 0
				&& val.v(0) < full && val.v(1) < full && val.v(2) < full )
			{
				// The loop stops at 4·numOfUnit³ points, which is 256 for 4 units.
				array[count++] = val;
				if( count == num )
					break;
			}
		}

		// Fewer in-box points than required raises an exception rather than returning a short
		// array.
		if( count != num )
			throw new RuntimeException("NUM:"+num+"  CNT:"+count);
		
		return array;
	}
	
}
