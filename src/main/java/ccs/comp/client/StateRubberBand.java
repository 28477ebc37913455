/*
 * Handler for dragging a selection rectangle. Each drag calls drawRect on the old rectangle and
 * then on the new one. Release draws once more, then hit-tests a rectangle normalized to its
 * top-left corner. For example, a start of (50,40) and a release at (10,60) give sx=10, sy=40,
 * w=40 and h=20.
 */
package ccs.comp.client;

import ccs.comp.event.MouseEventOwner;

import java.awt.Rectangle;
import java.util.Enumeration;

//purpose:ラバーバンドで範囲選択しているときのイベントハンドラ
public class StateRubberBand  extends ClientMouseEventHandler implements SelectableClientConstant{
	protected int sx,sy;
	protected Rectangle lastRect = new Rectangle();
	
	public StateRubberBand(MouseEventOwner sc){
		super(sc);
	}
	
	protected void setStartPosition(int x, int y){
		sx = x;
		sy = y;
		lastRect.setBounds(sx,sy,0,0);
		drawRect();
	}
	
	public void mousePressed(int x, int y){
		setStartPosition(x,y);
	}
	
	public void mouseReleased(int x, int y){
		int w = Math.abs(x - sx);
		int h = Math.abs(y - sy);
		// w and h are computed first because they need the original start before it is
		// overwritten.
		sx = Math.min(x,sx);
		sy = Math.min(y,sy);
		// This draws lastRect, the last dragged rectangle, not the release rectangle.
		drawRect();
		Enumeration e = getParent().getHit(sx,sy,w,h);
		if(e == null){
			sendCancelMessage();
			transit("h_StateNormal");
			return;
		}
		sendMessage(id_selected,e);
		transit("h_StateSelected");
	}
	
	public void mouseDragged(int x,int y){
		drawRect();
		lastRect.setBounds(Math.min(x,sx),
		Math.min(y,sy),Math.abs(x-sx),Math.abs(y-sy));
		drawRect();
	}
	protected void drawRect(){
		getParent().drawRubberBand(lastRect);
	}
	
}
//end of StateRubberBand.java
