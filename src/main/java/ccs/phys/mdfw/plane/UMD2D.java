/*
 * Static helpers that size a square 2D cell for a number density and fill it with initial
 * positions on a square or triangular lattice. Each config method uses the same unit spacing as
 * its size method, so the positions match a cell of that size.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.geometry.TriangleLatticeMaker;
import ccs.phys.mdfw.UMD;

public class UMD2D extends UMD {
  public static double getTetragonalSize(double density,int numOfUnit){
    // One particle per unitSize² square; density 0.7 gives a spacing of about 1.195.
    double unitSize=1/Math.sqrt(density);
    return unitSize*numOfUnit;
  }
  public static MathVector[] makeConfigTetragonal(double density,int numOfUnit){
    double unitSize=1/Math.sqrt(density);
    double hUnitSize=unitSize*numOfUnit/(numOfUnit+0.001);
    MathVector[] array = new MathVector[numOfUnit * numOfUnit ];
    for (int i = 0; i < numOfUnit; ++i) {
      for (int j = 0; j < numOfUnit; ++j) {
	array[i * numOfUnit + j] =
	  new Vector2D(i * hUnitSize, j * hUnitSize);
      }
    }
    return array;
  }
  public static double getHexagonalSize(double density,int numOfUnit){
    // A triangle-lattice cell of side a has area √3/2 · a², so this a gives one particle per
    // 1/density; 0.8 gives a ≈ 1.201 and 13 units give a side of ≈ 15.62.
    double unitSize=(1/(Math.sqrt((Math.sqrt(3.0)*density)/2)));
    return numOfUnit*unitSize;
  }
  /**
   * 三角格子の点のうち系の範囲内に入るものを密度に応じた個数だけ返す。
   */
  public static MathVector[] makeConfigHexagonal(double density,int numOfUnit){
    double unitSize=(1/(Math.sqrt((Math.sqrt(3.0)*density)/2)));
    // Shrinking the spacing by n/(n+1) lets more lattice points fall inside the square.
    double hUnitSize=unitSize*numOfUnit/(numOfUnit+1);

    double full=numOfUnit*unitSize;
    // num = floor(density × full²) + 1; for 0.8 and 13 this is floor(195.1) + 1 = 196.
    int num=(int)(density*full*full*(1+0/numOfUnit)*(1+0.d/(double)numOfUnit))+1;
    
    double half=full*0.5;
    Vector2D halfPos=new Vector2D(full/2.0,full/2.0);

    MathVector[] lattice =
      new TriangleLatticeMaker(hUnitSize , numOfUnit*4).getLattice();

      MathVector[] array = new MathVector[num];

    int count=0;
    for (int i = 0; i < lattice.length; ++i) {
      MathVector val=lattice[i].adds(halfPos);
      // Keeps shifted points within [0, full) on both axes and stops at num; finding fewer throws
      // a RuntimeException.
      if(val.v(0)>=0&&val.v(1)>=0&&val.v(0)<full&&val.v(1)<full){
        array[count++] = val;
	if(count==num)break;
      }
    }
    if(count!=num)throw new RuntimeException("NUM:"+num+"  CNT:"+count);

    return array;
  }
  
}
