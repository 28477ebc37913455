package ccs.comp.client;

import ccs.comp.event.MouseEventOwner;

import java.awt.Point;

//purpose:コンポーネントをドラッグしているときのイベントハンドラ
public class StateDragging extends ClientMouseEventHandler implements SelectableClientConstant{
	protected int sx,sy;
	protected Point dp = new Point();
	//usage:コンストラクタ
	//param:sc イベントオーナ
	//return:none
	public StateDragging(MouseEventOwner sc){
		super(sc);
	}
	
	//usage:描画開始座標を設定する
	//param:x 現在の座標x
	//param:y 現在の座標y
	//return:none
	protected void setStartPosition(int x, int y){
		sx = x;
		sy = y;
		dp.move(0,0);
		move();
	}
	
	//usage:ドラッグ中にステートを処理するためにオーバーライドする
	//param:none
	//return:none
	protected void move(){
		sendMessage(id_dragging, dp);
	}
	
	//usage:マウスの左ボタン解放後の処理
	//param:x 現在の座標x
	//param:y 現在の座標y
	//return:none
	public void mouseReleased(int x, int y){
		dp.move(x - sx, y - sy);
		sendMessage(id_draggingFinished,dp);
		transit("h_StateSelected");
	}
	
	//usage:マウスのドラッグ中の処理
	//param:x 現在の座標x
	//param:y 現在の座標y
	//return:none
	public void mouseDragged(int x,int y){
		dp.move(x - sx, y - sy);
		move();
	}
	
}
//end of StateDragging.java
