/*
 * Handler while components are selected. Pressing empty ground cancels and returns to normal, and
 * pressing an unselected component selects only that component. Pressing a component that is
 * already selected keeps the whole selection, so a following drag enters dragging with that
 * selection unchanged.
 */
package ccs.comp.client;

import ccs.comp.event.MouseEventOwner;

import java.awt.Point;
import java.util.Vector;

//purpose:コンポーネントが選択されているときのイベントハンドラ
public class StateSelected extends ClientMouseEventHandler implements SelectableClientConstant{
	public StateSelected(MouseEventOwner sc){
		super(sc);
	}
	
	public void mouseDoubleClicked(int x, int y){
		sendMessage(id_selectedDoubleClicked, new Point(x,y));
	}
	
	public void mouseClicked(int x, int y){
		sendMessage(id_selectedClicked,new Point(x, y));
	}

	public void mousePressed(int x, int y){
		SelectableComponent com = getParent().getHit(x,y);
		if(com == null){
			sendCancelMessage();
			transit("h_StateNormal");
			return;
		}
		// indexOf checks the client's selected list, and a hit on a component already in it does
		// nothing on press.
		if(getParent().getSelectedObjects().indexOf(com) == -1){
			transit("h_StateSingleHit");
			Vector temp = new Vector();
			temp.addElement(com);
			sendMessage(id_selected,temp.elements());
		}
	}
        
	public void mouseDragged(int x,int y){
		StateDragging dg =(StateDragging)transit("h_StateDragging");
		dg.setStartPosition(x,y);
	}
	
	public void mouseMoved(int x, int y){
	}
}
//end of StateSelected.java
