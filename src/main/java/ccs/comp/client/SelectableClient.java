/*
 * A component canvas whose mouse input is handled by one replaceable state object at a time.
 * initTable maps state names such as "h_StateNormal" to class names, and HandlerFactory builds the
 * state from that name with this client as owner. States report back through message, where the id
 * clears or replaces the selection, repaints, opens a property dialog, draws XOR drag shadows or
 * moves the selection. Selected components are kept in selectedObjects, and their selection marks
 * are drawn over the normal painting. The table must be filled before any handler is created.
 */
package ccs.comp.client;

import ccs.comp.event.HandlerFactory;
import ccs.comp.event.MouseEventHandler;
import ccs.comp.event.MouseEventOwner;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//purpose:コンポーネントを選択できるクライアント
public class SelectableClient extends SelectableContainer
	implements MouseEventOwner, SelectableClientConstant{
		/**
		 * This is returned directly by getSelectedObjects, so callers share and can change the
		 * live selection.
		 */
		protected Vector selectedObjects = new Vector();
		MouseEventHandler handler;
		protected Hashtable handlers = new Hashtable();
		/**
		 * Offset at which drag shadows are currently drawn on screen; null means none are drawn.
		 */
		private Point lastPosition = null;
		
		//usage:コンストラクタ
		//param:none
		//return:none
		public SelectableClient(){
			// This must run first because getDefaultHandler looks the class name up in handlers.
			initTable();
			setMouseEventHandler(getDefaultHandler());
		}
		
		//usage:コンストラクタ
		//param:e 初期のイベントハンドラ
		//return:none
		public SelectableClient(ClientMouseEventHandler e){
			initTable();
			setMouseEventHandler(e);
		}
		
		//usage:現在選択されているオブジェクトのベクターを返す
		//param:none
		//return:現在選択されているオブジェクトのベクター
		public Vector getSelectedObjects(){
			return selectedObjects;
		}
		
		//usage:デフォルトのイベントハンドラを得る
		//param:none
		//return:デフォルトのイベントハンドラ
		protected ClientMouseEventHandler getDefaultHandler(){
			String path = (String)handlers.get("h_StateNormal");
			return
			(ClientMouseEventHandler)HandlerFactory.getHandler(path,this);
			
		}
		
		//usage:選択されているオブジェクトをすべて消す
		//param:none
		//return:none
		public void clearSelection(){
			selectedObjects.removeAllElements();
		}
		
		//usage:現在選択されているオブジェクトをセットする
		//param:com コンポーネントオブジェクト
		//return:none
		public void setSelectedObjects(SelectableComponent com){
			selectedObjects.removeAllElements();
			if(com != null)
				selectedObjects.addElement(com);
		}
		
		//usage:現在選択されているオブジェクトをセットする
		//param:e コンポーネントのEnumerationオブジェクト
		//return:none
		public void setSelectedObjects(Enumeration e){
			selectedObjects.removeAllElements();
			if(e != null){
				while(e.hasMoreElements()){
					Object o = e.nextElement();
					// Elements that are not SelectableComponent are skipped, so the selection can
					// end up smaller than the enumeration or empty.
					if(o instanceof SelectableComponent)
						selectedObjects.addElement(o);
				}
			}
		}
		
		//usage:ステート遷移する
		//param:e 新しいステート
		//return:none
		public void transit(MouseEventHandler e){
			setMouseEventHandler(e);
		}
		
		//usage:ステート遷移する
		//param:handlerName ステートの名前
		//return:遷移後のイベントハンドラ
		public ClientMouseEventHandler transit(String handlerName){
			String path = (String)handlers.get(handlerName);
			ClientMouseEventHandler cm =(ClientMouseEventHandler)
			HandlerFactory.getHandler(path, this);
			// The new handler gets this client as parent before transit installs it as the
			// listener.
			cm.setParent(this);
			transit(cm);
			return cm;
		}
		
		//usage:ステート遷移のための初期化
		//param:none
		//return:none
		protected void initTable(){
			// For example, the key "h_StateDragging" maps to "ccs.comp.client.StateDragging".
			String h_root = "ccs.comp.client.";
			String h_StateNormal = h_root+"StateNormal" ;
			String h_StateDragging = h_root+"StateDragging";
			String h_StateRubberBand = h_root+"StateRubberBand";
			String h_StateSelected = h_root+"StateSelected";
			String h_StateSingleHit = h_root+"StateSingleHit";
			
			handlers.put("h_StateNormal",h_StateNormal);
			handlers.put("h_StateDragging",h_StateDragging);
			handlers.put("h_StateRubberBand",h_StateRubberBand);
			handlers.put("h_StateSelected",h_StateSelected);
			handlers.put("h_StateSingleHit",h_StateSingleHit);
		}
		
		public void repaint(){
			// A full repaint wipes any XOR shadows, so lastPosition is cleared and the next
			// dragging call does not XOR the old shadow back in.
			lastPosition = null;
			super.repaint();
		}
		
		//usage:マウスイベントハンドラをセットするためのメソッド
		//param:meh イベントハンドラ
		//return:none
		protected void setMouseEventHandler(MouseEventHandler meh){
			// The old handler is detached from both listener lists so only the new state receives
			// mouse events.
			if(handler != null){
				removeMouseListener(handler);
				removeMouseMotionListener(handler);
			}
			handler = meh;
			addMouseListener(meh);
			addMouseMotionListener(meh);
		}
		
		//usage:メッセージを処理する
		//param:com コマンド文字列
		//param:param コマンド文字列に対するパラメータ
		//param:some 追加パラメータ
		//return:none
		public void message(String com, int param, Object some){
			switch(param){
				case id_cancel:
					clearSelection();
					repaint();
					break;
				case id_changed:
					repaint();
					break;
				case id_selected:
					// For this id, some must be an Enumeration.
					setSelectedObjects((Enumeration)some);
					repaint();
					break;
				case id_selectedDoubleClicked:
					// The dialog opens only when exactly one object is selected, and the canvas is
					// repainted only if the dialog reports success.
					if(selectedObjects.size() == 1)
						if(showDialog(
							(SelectableComponent)selectedObjects.firstElement()))
							repaint();
					break;
				case id_dragging:
					dragging((Point)some);
					break;
				case id_draggingFinished:
					selectedMoved((Point)some);
					break;
			}
		}
		
		public void paint(Graphics g){
			// Selection marks are drawn after the components so they appear on top, including when
			// update draws into the back buffer.
			super.paint(g);
			Enumeration e = selectedObjects.elements();
			if(e != null){
				while(e.hasMoreElements()){
					Object obj = e.nextElement();
					if(obj instanceof SelectableComponent)
					((SelectableComponent)obj).drawSelection(g);
				}
			}
		}
		
		//usage:移動しているアイコンの影を書く
		//param:dp マウスの移動量
		//return:none
		protected void dragging(Point dp){
			Graphics g = getGraphics();
			// Drawing the same shadow twice in XOR mode restores the pixels, so redrawing at
			// lastPosition erases the previous shadow. For example, with offsets (5,3) and then
			// (8,3), the second call redraws at (5,3) to erase, draws at (8,3), and stores (8,3).
			g.setXORMode(Color.gray);
			Enumeration e;
			GraphicsComponent gc;
			if(lastPosition != null){
				e = getSelectedObjects().elements();
				while(e.hasMoreElements()){
					gc = (GraphicsComponent)e.nextElement();
					if(!(gc instanceof SelectableComponent)) continue;
					((SelectableComponent)gc).drawMovingShade(g,lastPosition);
				}
			}else{
				lastPosition = new Point();
			}
			e = getSelectedObjects().elements();
			while(e.hasMoreElements()){
				gc = (GraphicsComponent)e.nextElement();
				if(!(gc instanceof SelectableComponent)) continue;
				((SelectableComponent)gc).drawMovingShade(g,dp);
			}
			lastPosition.setLocation(dp);
			// The Graphics from getGraphics is disposed after each call.
			g.dispose();
		}
		
		//usage:移動しているアイコンを書く
		//param:dp マウスの移動量
		//return:none
		protected void selectedMoved(Point dp){
			Enumeration e = getSelectedObjects().elements();
			while(e.hasMoreElements()){
				GraphicsComponent gc = (GraphicsComponent)e.nextElement();
				if(!(gc instanceof SelectableComponent)) continue;
				((SelectableComponent)gc).move(dp);
			}
			// The repaint shows the components at their new places and also clears lastPosition.
			repaint();
		}
		
		//usage:ラバーバンドを書く。
		//param:r 書くべきラバーバンドの矩形
		//return:none
		public void drawRubberBand(Rectangle r){
			Graphics g = getGraphics();
			g.setXORMode(Color.gray);
			// Calling this again with the same rectangle erases it, because of XOR mode.
			g.drawRect(r.x,r.y,r.width,r.height);
			g.dispose();
		}
		
		//usage:プロパティダイアログをだす
		//param:com ダイアログの対象
		//return:成功したらtrue
		public boolean showDialog(SelectableComponent com){
			Container parent =  getParent();
			// Walks up the parents to the first Frame. If none is found, parent ends as null and
			// the dialog is created with a null owner.
			while(parent != null){
				if(parent instanceof Frame)
					break;
				parent = parent.getParent();
			}
			PropertyDialog dlg = new PropertyDialog((Frame)parent,com);
			dlg.show();
			// The result is read from the dialog after show returns.
			return dlg.isSuccess();
		}
		}
//end of SelectableClient.java
