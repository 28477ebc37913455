/*
 * Builds a cubic 3D region split into num³ sub cells and finds the cell holding a position. The
 * factory creates all sub cells, then gives each one 27 neighbour proxies, itself included.
 * Neighbour indices wrap periodically, and images across the boundary are offset by ±size. getCopy
 * rebuilds cells, proxies and particles in that order.
 */
package ccs.phys.mdfw.d3;

import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.math.Vector3D;
import ccs.phys.mdfw.PairParticleCollection;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SingleSubCellPairCollection;
import ccs.phys.mdfw.SubCell;
import ccs.phys.mdfw.SubCellPairCollection;
import ccs.phys.mdfw.SubCellProxy;
import ccs.phys.mdfw.SystemCell;

/**
 * 3次元のシステム領域.
 */
public class SystemCell3D extends SystemCell{

	/**
	   SystemCellを生成する．<br>
	   numが１の場合はSingleSubCellを使う．<br>
	   size : 領域のサイズ
	*/
	public static SystemCell3D getSystemCell(double size,int num)
	{
		// num of 1 takes the single-cell path; any other value goes to the link-cell builder.
		if( num == 1 )
			return getSystemCellBySingle(size);
		else
			return getSystemCellByLinkCell(size,num);
	}


	//numが１の場合
	private static SystemCell3D getSystemCellBySingle(double size)
	{
		Vector3D sz = new Vector3D(size,size,size);
		Vector3D pos = new Vector3D(0,0,0);

		SubCell[] sbarray = {
			new SingleSubCell3D( new RealRange(pos.getCopy(),sz.getCopy()) )
		};
		// With num 1 all 27 neighbours are cell 0 itself, offset by 0 or ±size.
		setSubCellProxy(1,size,0,0,0,sbarray);
		
		return new SystemCell3D(
			sz,sbarray,1,new SingleSubCellPairCollection());
	}
	
	//numが２以上の場合
	private static SystemCell3D getSystemCellByLinkCell(double size,int num)
	{

		Vector3D sz = new Vector3D(size,size,size);
		double subSize = size/num;
		int nn  = num * num;
		int nnn = num * num * num;

		Vector3D fsz = new Vector3D(subSize,subSize,subSize);
		Vector3D pos = new Vector3D(0,0,0);
			
		// Every entry must be filled before any proxies are set, because setSubCellProxy reads
		// neighbours from this array.
		SubCell[] sbarray = new SubCell[nnn];

		//＜「システム領域」の作成＞
		//   セルの実体の作成
		for(int i=0;i<num;i++)
			for(int j=0;j<num;j++)
				for(int k=0;k<num;k++)
				{

					pos.set(i*subSize,j*subSize,k*subSize);
					// The x index runs fastest: with num 3, cell (1,2,0) gets id 1+2·3 = 7, the
					// same formula setSubCellProxy and getSubCell use.
					int id = i+j*num+k*nn;
					sbarray[id] = new SubCell3D( new RealRange(pos.getCopy(),fsz.getCopy()),id );
				}

		//   隣接セルの参照の作成
		for(int i=0;i<num;i++)
			for(int j=0;j<num;j++)
				for(int k=0;k<num;k++)
					setSubCellProxy(num,size,i,j,k,sbarray);

		return new SystemCell3D(
			sz,sbarray,num,new SubCellPairCollection());
	}

	//システムセルの隣接セルを参照する
	private static void setSubCellProxy(
		int num,double size,int xi,int yi,int zi,SubCell[] subcells)
	{

		//配列を簡単化しておく．
		int nn  = num * num;
		int nnn = num * num * num;
		
		//周辺のセルを一時的に格納（双方向要素を持つ）
		int cnt = 0;
		SubCellProxy[] tbs = new SubCellProxy[27];
		for(int i=0;i<3;i++)
			for(int j=0;j<3;j++)
				for(int k=0;k<3;k++)
				{
					
					Vector3D off = new Vector3D(0,0,0);
					// A neighbour reached by wrapping past a face is an image of the far cell, so
					// it is shifted by ±size on that axis.
					if( i==0 && xi == 0 )
						off.x = -size;
					if( i==2 && xi == num-1 )
						off.x = size;
							
					if( j==0 && yi == 0 )
						off.y = -size;
					if( j==2 && yi == num-1 )
						off.y = size;
					if( k==0 && zi == 0 )
						off.z = -size;
					if( k==2 && zi == num-1 )
						off.z = size;
					
					//周辺のセルを計算で求める．
					int x = xi+i-1;	
					// With num 2 and xi 0, i=0 and i=2 both give x=1, with offsets -size and 0.
					if( x < 0  ) x = num-1;
					if( x >= num ) x = 0;
					int y = yi+j-1;
					if( y < 0  ) y = num-1;
					if( y >= num ) y = 0;
					int z = zi+k-1;
					if( z < 0  ) z = num-1;
					if( z >= num ) z = 0;
					
					int ars = x + y*num + z*nn;
					if( ars >= nnn || ars < 0 )
					{
						System.out.println("ars:"+ars);
						System.out.println("xi : "+xi);
						System.out.println("yi : "+yi);
						System.out.println("zi : "+zi);
						System.out.println("i : "+i);
						System.out.println("j : "+j);
						System.out.println("k : "+k);

						System.out.println("x:"+x+"\t y:"+y+"  z:"+z);
					}
					tbs[cnt++] = new SubCellProxy(subcells[ars],off);
				}
		// 隣接のSubCellを登録しておく
		subcells[xi+yi*num+zi*nn].setSubCellProxies(tbs);
			

	}

	//セルの数(一方向)
	private int num=0;

	//セルの数(二方向)
	private int num2=0;
	
	//各一辺の長さ 
	private Vector3D delta;
	
	//コンストラクタはかくしとく．
	protected SystemCell3D
		(MathVector s,SubCell[] sbs,int n,PairParticleCollection ppc)
	{
		super(s,sbs,ppc);
		num = n;
		num2 = n*n;
		// Edge length of one sub cell per axis, e.g. size 10 and num 5 give 2.
		delta = new Vector3D(
			s.v(0)/num,s.v(1)/num,s.v(2)/num);
	}

	/**
	 * ディープコピー．
	 */
	public SystemCell getCopy()
	{
		//Subcellsをコピー
		SubCell[] subs = new SubCell[getSubCells().length];
		for(int i=0;i<subs.length;i++)
			subs[i] = getSubCells()[i].getCopy();

		//システムセルをコピー
		SystemCell copy = new SystemCell3D(
			getSize().getCopy(),subs,
			num,getPairParticleCollection().getCopy() );

		//セルプロクシーのコピー
		for(int i=0;i<subs.length;i++)
			getSubCells()[i].copySubCellProxiesTo(subs[i],copy);
		
		//パーティクルのコピー
		Particle[] ps = getParticles();
		for(int i=0;i<ps.length;i++)
			copy.addParticle(ps[i].getCopy());
		
		return copy;
	}
	
	/**
	 * インデックスを使って，所属するセルを検索．
	 */
	public SubCell getSubCell(MathVector pos)
	{
		Vector3D av = (Vector3D) pos;
		Vector3D size = (Vector3D) getSize();

		// Positions outside [0, size) on any axis return null; pos must be a Vector3D or the cast
		// above throws.
		if( av.x < 0 || av.y < 0 || av.z < 0
			|| av.x >= size.x 
			|| av.y >= size.y || av.z >= size.z  )
			return null;
		
		// All axes divide by delta.x, which equals the other components on the cubic regions the
		// factories build; size 10, num 5 and pos (3.9, 0.1, 9.99) give cell 1+0+4·25 = 101.
		int ix = (int)( av.x / delta.x );
		int iy = (int)( av.y / delta.x );
		int iz = (int)( av.z / delta.x );
		
		SubCell sb = getSubCells()[ix+(iy*num)+(iz*num2)];
		if( sb.contain(pos,null) )
			return sb;

		// If the computed cell does not contain the position, the search falls back to the base
		// class.
		return super.getSubCell(pos);
	}



}
