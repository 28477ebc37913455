/*
 * State after pressing one component: a release settles into selected, and a drag goes to dragging
 * with the drag point as its start.
 */
package ccs.comp.client;

import ccs.comp.event.MouseEventOwner;

//purpose:コンポーネントを一つ押したときのイベントハンドラ
public class StateSingleHit extends ClientMouseEventHandler implements SelectableClientConstant{
	public StateSingleHit(MouseEventOwner sc){
		super(sc);
	}
	
	public void mouseReleased(int x, int y){
		transit("h_StateSelected");
	}
	
	public void mouseDragged(int x,int y){
		StateDragging dg =(StateDragging)transit("h_StateDragging");
		dg.setStartPosition(x,y);
	}
}
//end of StateSingleHit.java
