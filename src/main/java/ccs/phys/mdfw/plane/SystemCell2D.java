/*
 * Builds a square cell from an n by n subcell grid with periodic edges. A neighbour across an edge
 * is reached by wrapping its index and shifting it by the cell size. getSubCell maps a position to
 * the grid index the factory uses and returns null outside the cell.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;
import ccs.phys.mdfw.PairParticleCollection;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SingleSubCellPairCollection;
import ccs.phys.mdfw.SubCell;
import ccs.phys.mdfw.SubCellPairCollection;
import ccs.phys.mdfw.SubCellProxy;
import ccs.phys.mdfw.SystemCell;

/**
 * 外に出た粒子はもう一度中に戻す。
 */
public class SystemCell2D extends SystemCell {
  private int num=0;
  public static SystemCell2D getSystemCell(double s,int n){
    Vector2D sz=new Vector2D(s,s);
    double f=s/(double)n;
    int nn=n*n;
    Vector2D fsz=new Vector2D(f,f);
    Vector2D pos=new Vector2D(0,0);
    SubCell[] sbarray=new SubCell[n*n];
    for(int i=0;i<n;i++){
      for(int j=0;j<n;j++){
	pos.set(i*f,j*f);
	int id=i+j*n;
	sbarray[id]=new SubCell2D(new RealRange(pos.getCopy(),fsz.getCopy()),id);
      }
    }
    for(int i=0;i<n;i++){
      for(int j=0;j<n;j++){
	int cnt=0;
	SubCellProxy[] tbs=new SubCellProxy[9];
	for(int k=0;k<3;k++){
	  for(int m=0;m<3;m++){
	    // hori and vert mark a wrap: on the left edge (i=0, k=0) hori is 1, x wraps to n-1 and the
	    // offset x is -s, which places that neighbour one cell length to the left.
	    int vert=0;
	    int hori=0;
	    if(k==0&&i==0)hori=1;
	    if(k==2&&i==n-1)hori=-1;
	    if(m==0&&j==0)vert=1;
	    if(m==2&&j==n-1)vert=-1;
	    Vector2D off=new Vector2D(-s*hori,-s*vert);
	    int x=i+k-1;
	    if(x<0)x=n-1;
	    if(x>=n)x=0;
	    int y=j+m-1;
	    if(y<0)y=n-1;
	    if(y>=n)y=0;
	    int ars=x+n*y;
	    if(ars<nn&&ars>=0);
	    else{
	      System.out.println("ars:"+ars+"["+i+", "+j+"]");
	      System.out.println("i:"+i+"  j:"+j+"  k:"+k+"  m:"+m+"  ["+x+", "+y+"]");
	    }
	    // Each subcell gets exactly nine proxies. When n is 1, all nine point to the single
	    // subcell with different offsets. When n is 2, the same neighbour appears twice, with
	    // offsets 0 and ±s.
	    tbs[cnt++]=new SubCellProxy(sbarray[ars],off);
	  }
	}
	sbarray[i+j*n].setSubCellProxies(tbs);
      }
    }
    PairParticleCollection ppc=null;
    if(n==1)ppc=new SingleSubCellPairCollection();
    else ppc=new SubCellPairCollection();
    return new SystemCell2D(sz,sbarray,n,ppc);
  }
  protected SystemCell2D(MathVector s,SubCell[] sbs,int n,PairParticleCollection ppc){
    // The parent constructor receives no n, so num is kept here for getSubCell.
    super(s,sbs,ppc);
    num=n;
  }
  public SystemCell getCopy(){
    SubCell[] subs=new SubCell[getSubCells().length];
    for(int i=0;i<subs.length;i++)subs[i]=getSubCells()[i].getCopy();
    SystemCell copy=new SystemCell2D(getSize().getCopy(),subs,num,getPairParticleCollection().getCopy());
    for(int i=0;i<subs.length;i++)getSubCells()[i].copySubCellProxiesTo(subs[i],copy);
    Particle[] ps=getParticles();
    for(int i=0;i<ps.length;i++)copy.addParticle(ps[i].getCopy());
    return copy;
  }
  public SubCell getSubCell(MathVector pos){
    Vector2D sz=(Vector2D)getSize();
    Vector2D av=(Vector2D)pos;
    if(av.x<0||av.y<0||av.x>=sz.x||av.y>=sz.y)return null;
    double dx=sz.x/(double)num;
    double dy=sz.y/(double)num;
    int ix=(int)(av.x/dx);
    int iy=(int)(av.y/dy);
    return getSubCells()[ix+iy*num];
  }
}
