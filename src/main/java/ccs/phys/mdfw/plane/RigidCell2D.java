/*
 * Builds a square cell split into an n by n subcell grid with solid walls. Positions that cross a
 * wall are mirrored back inside, and the matching velocity component is flipped. The factory links
 * each subcell only to neighbours inside the grid, through zero-offset proxies.
 * applyBoundaryCondition checks every dimension and tells registered listeners about each
 * reflection of a particle.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector2D;
import ccs.phys.mdfw.BoundaryEventListener;
import ccs.phys.mdfw.PairParticleCollection;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SingleSubCellPairCollection;
import ccs.phys.mdfw.SubCell;
import ccs.phys.mdfw.SubCellPairCollection;
import ccs.phys.mdfw.SubCellProxy;
import ccs.phys.mdfw.SystemCell;

import java.util.Vector;

public class RigidCell2D extends SystemCell2D{
  private int num=0;
  /**
   * Subcell id is i+j*n, so i runs along x and j along y; for s=10 and n=5, id 7 (i=2, j=1) starts
   * at (4,2) and is 2 by 2.
   */
  public static RigidCell2D getRigidCell(double s,int n){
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
    Vector proxyList=new Vector();
    Vector2D off=new Vector2D(0.0d,0.0d);
    for(int i=0;i<n;i++){
      for(int j=0;j<n;j++){
	proxyList.removeAllElements();
	// The proxy list covers the 3 by 3 block around the subcell, itself included, minus neighbours
	// past a wall; for n of 2 or more a corner gets 4 proxies, an edge subcell 6 and an interior
	// one 9.
	for(int k=0;k<3;k++){
	  for(int m=0;m<3;m++){
	    // neighbours beyond the rigid walls are skipped
	    if(k==0&&i==0)continue;
	    if(k==2&&i==n-1)continue;
	    if(m==0&&j==0)continue;
	    if(m==2&&j==n-1)continue;
	    int x=i+k-1;
	    int y=j+m-1;
	    int ars=x+n*y;
	    if(ars<nn&&ars>=0)proxyList.addElement(new SubCellProxy(sbarray[ars],off));
	    else{
	      System.out.println("ars:"+ars+"["+i+", "+j+"]");
	      System.out.println("i:"+i+"  j:"+j+"  k:"+k+"  m:"+m+"  ["+x+", "+y+"]");
	    }
	  }
	}
	SubCellProxy[] tbs=new SubCellProxy[proxyList.size()];
	for(int a=0;a<tbs.length;a++)tbs[a]=(SubCellProxy)proxyList.elementAt(a);
	sbarray[i+j*n].setSubCellProxies(tbs);
      }
    }
    PairParticleCollection ppc=null;
    if(n==1)ppc=new SingleSubCellPairCollection();
    else ppc=new SubCellPairCollection();
    return new RigidCell2D(sz,sbarray,n,ppc);
  }

  private BoundaryEventListener[] boundaryEvents=new BoundaryEventListener[0];
  
  protected RigidCell2D(MathVector s,SubCell[] sbs,int n,PairParticleCollection ppc){
    super(s,sbs,n,ppc);
    num=n;
  }

  /**
   * The array grows by one on each call, so listeners fire in the order they were added; null is
   * ignored, and a listener added twice is notified twice.
   */
  public void addBoundaryEventListener(BoundaryEventListener b){
    if(b==null)return;
    int num=boundaryEvents.length;
    BoundaryEventListener[] tp=new BoundaryEventListener[num+1];
    for(int i=0;i<num;i++)tp[i]=boundaryEvents[i];
    tp[num]=b;
    boundaryEvents=tp;
  }
  
  public SystemCell getCopy(){
    SubCell[] subs=new SubCell[getSubCells().length];
    for(int i=0;i<subs.length;i++)subs[i]=getSubCells()[i].getCopy();
    // Copied subcells exist before the new cell is built; each original then passes its proxies to
    // its counterpart, given the new cell, and only after that are particle copies added.
    SystemCell copy=new RigidCell2D(getSize().getCopy(),subs,num,getPairParticleCollection().getCopy());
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
    // Truncation picks the column and row, matching the factory's id; for size 10, num 5 and pos
    // (3.2,7.9), ix=1 and iy=3, giving index 16.
    int ix=(int)(av.x/dx);
    int iy=(int)(av.y/dy);
    return getSubCells()[ix+iy*num];
  }
  
  /**
   * 境界条件を強制する。位置座標posが境界を超えている場合にはそれを壁で反射させて修正する。
   * また、pが非nullの場合にはpの速度を反転させる。
   * 修正が一箇所でも行われた場合にtrueを返す。
   */
  public boolean applyBoundaryCondition(MathVector pos,Particle p){
    boolean mod=false;
    // The non-short-circuit | keeps every dimension checked and corrected even after an earlier
    // one was modified.
    for(int i=0;i<pos.getDimension();i++)mod=mod|applyBoundaryCondition(i,pos,p);
    return mod;
  }

  /**
   * 次元dimについて境界条件を強制する。位置座標posが境界を超えている場合にはそれを壁で反射させて修正する。
   * また、pが非nullの場合にはpの速度を反転させる。
   * 修正が行われた場合にtrueを返す。
   */
  private boolean applyBoundaryCondition(int dim,MathVector pos,Particle p){
    MathVector size=getSize();
    boolean mod=false;
    double ps=pos.v(dim);
    double rg=size.v(dim);
    // Mirrors at the wall: with rg 10, ps 10.5 becomes 9.5, and ps -0.3 becomes 0.3.
    if(ps>=rg){
      double delta=pos.v(dim)-rg;
      pos.v(dim,rg-delta);
      mod=true;
    }else if(ps<0){
      pos.v(dim,-pos.v(dim));
      mod=true;
    }
    if(mod&&p!=null){
      p.getVel().v(dim,-p.getVel().v(dim));
      sendBoundaryEvents(p,dim);
    }
    // A position still outside [0, rg) after one reflection, such as one more than a full cell
    // length past a wall, ends in a RuntimeException.
    if(pos.v(dim)<0||pos.v(dim)>=rg){
      System.err.println(pos);
      System.err.println(p);
      throw new RuntimeException("");
    }
    return mod;
  }

  private void sendBoundaryEvents(Particle p,int dim){
    for(int i=0;i<boundaryEvents.length;i++)boundaryEvents[i].boundaryEvent(p,dim);
  }

}
