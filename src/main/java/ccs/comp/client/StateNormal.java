/*
 * Handler for the idle state. A press on a component selects it and moves to single-hit, a drag on
 * empty ground starts a rubber band, and ground clicks are reported with their point.
 */
package ccs.comp.client;

import ccs.comp.event.MouseEventOwner;

import java.awt.Point;
import java.util.Vector;

//purpose:何も選択されていないときのイベントハンドラ
public class StateNormal extends ClientMouseEventHandler implements SelectableClientConstant{
	public StateNormal(MouseEventOwner sc){
		super(sc);
	}
	
	public void mouseDoubleClicked(int x, int y){
		sendMessage(id_groundDoubleClicked, new Point(x,y));
	}
	
	public void mouseClicked(int x, int y){
		sendMessage(id_groundClicked,new Point(x, y));
	}
	
	public void mousePressed(int x, int y){
		SelectableComponent com = getParent().getHit(x, y);
		if(com == null) return ;
		// The state changes before id_selected is sent, so the client is already in single-hit
		// when it gets the selection.
		transit("h_StateSingleHit");
		Vector temp = new Vector();
		temp.addElement(com);
		sendMessage(id_selected,temp.elements());
	}
	
	public void mouseReleased(int x, int y){
		sendCancelMessage();
	}
	
	public void mouseDragged(int x,int y){
		// The rubber band starts at the first drag point, not at the press point.
		StateRubberBand rb =
			(StateRubberBand)transit("h_StateRubberBand");
		rb.setStartPosition(x,y);
	}
	
	public void mouseMoved(int x, int y){
	}
}
//end of StateNormal.java
