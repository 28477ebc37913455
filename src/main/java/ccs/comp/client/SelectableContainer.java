/*
 * Hit-testing for a drawing container. getHit with a point returns the first selectable component
 * that contains it, and getHit with a rectangle collects every selectable component that
 * intersects it. Other GraphicsComponents are skipped. Both overloads clear and reuse the static
 * tempObject vector. A component's contains may add a preferred candidate to it through
 * addSelectionEx. Because tempObject and hint are static, all containers share them.
 */
package ccs.comp.client;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

//purpose:コンポーネントを格納することのできる描画オブジェクト
public class SelectableContainer extends GraphicsContainer{
	/**
	 * The Enumeration returned by the rectangle getHit walks this same vector, so it should be
	 * used up before the next getHit call clears it.
	 */
	protected static Vector tempObject = new Vector();
	protected static Object hint;
	
	//usage:ヒット判定中の候補にオブジェクトを追加する
	//param:obj 対象オブジェクト
	//return:none
	public static final void addSelectionEx(SelectableComponent obj){
		if(obj == null) return ;
		tempObject.addElement(obj);
	}
	
	//usage:矩形に含まれる複数のオブジェクトに対するヒントを返す
	//param:none
	//return:オブジェクトに対するヒント
	public static final Object getHintEx(){
		return hint;
	}
	
	//usage:矩形に含まれる複数のオブジェクトに対するヒントを設定する
	//param:obj オブジェクトに対するヒント
	//return:none
	public static final void setHintEx(Object obj){
		hint = obj;
	}
	
	//usage:コンストラクタ
	//param:none
	//return:none
	public SelectableContainer(){
	}
	
	//usage:指定した座標の存在するおブジェクトを返す
	//param:x X座標
	//param:y Y座標
	//return:指定した座標の存在するおブジェクト。存在しない場合ではnull
	public SelectableComponent getHit(int x, int y){
		// The order of getComponents decides which component wins when several overlap at the
		// point.
		Enumeration e =  getComponents();
		tempObject.removeAllElements();
		Point p = new Point(x,y);
		while(e.hasMoreElements()){
            GraphicsComponent gc = (GraphicsComponent)e.nextElement();
            if(!(gc instanceof SelectableComponent)) continue;
			SelectableComponent s = (SelectableComponent)gc;
			if(s.contains(p)){
				// contains()内でaddSelectionExされた候補があればそれを優先する
				if(tempObject.size() > 0)
					return (SelectableComponent)tempObject.firstElement();
				return s;
			}
		}
		// null means no selectable component contains the point.
		return null;
	}
	
	//usage:矩形に含まれる複数のオブジェクトを返す
	//param:sx 矩形の左上X座標
	//param:sy 矩形の左上Y座標
	//param:w  幅
	//param:h  高さ
	//return:指定した矩形に一部でも含まれる存在するおブジェクト。存在しない場合ではnull
	public Enumeration getHit(int sx, int sy, int w, int h){
		Enumeration e =  getComponents();
		tempObject.removeAllElements();
		Rectangle r = new Rectangle(sx, sy, w, h);
		while(e.hasMoreElements()){
			GraphicsComponent gc = (GraphicsComponent)e.nextElement();
			if(!(gc instanceof SelectableComponent)) continue;
			SelectableComponent s = (SelectableComponent)gc;
			if(s.intersects(r)) tempObject.addElement(s);
		}
		// When nothing intersects, the method returns null rather than an empty enumeration, and
		// callers such as StateRubberBand test for null.
		if(tempObject.size() <= 0) return null;
		return tempObject.elements();
	}
}
//end of SelectableContainer.java
