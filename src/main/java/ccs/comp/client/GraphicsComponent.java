package ccs.comp.client;

import java.awt.Graphics;

//purpose:クライアントに現れるコンポーネントが実装するインターフェイス
public interface GraphicsComponent{
	//usage:コンポーネント自身を描画する
	//param:g クライアントの描画オブジェクト
	//return:none
    abstract void draw(Graphics g);
}
