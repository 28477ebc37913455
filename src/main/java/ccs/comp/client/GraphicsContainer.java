/*
 * Draws a set of GraphicsComponent objects on an AWT canvas using double buffering. The components
 * live in a GenericContainer, and every add, remove or replace call changes it and then asks for a
 * repaint. update fills an off-screen image with the background and calls paint on it, which draws
 * each component in enumeration order. It then copies that image to the screen. The off-screen
 * image is rebuilt whenever the canvas size changes.
 */
package ccs.comp.client;

import ccs.util.GenericContainer;
import ccs.util.SVector;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;

//purpose:コンポーネントを集めたクライアント
public class GraphicsContainer extends Canvas{
	protected GenericContainer gcs;
	protected Graphics backGraphics = null;
	protected Image   backImage   = null;
	protected Dimension lastSize;
	//usage:コンストラクタ
	//param:gc コンポーネントの入れ物
	//return:none
	public GraphicsContainer(GenericContainer gc){
		gcs = gc;
	}
	
	//usage:デフォルトのコンストラクタ
	//param:none
	//return:none
	public GraphicsContainer(){
		gcs = new SVector();
	}
	
	//usage:すべてのコンポーネントを削除する
	//param:none
	//return:none
	public void removeAllComponents(){
		gcs._removeAllElements();
		repaint();
	}
	
	//usage:指定したコンポーネントを削除する
	//param:gc コンポーネントのインスタンス
	//return:none
	public void removeComponent(GraphicsComponent gc){
		gcs._removeElement(gc);
		repaint();
	}
	
	//usage:指定したコンポーネントを登録する
	//param:gc コンポーネントのインスタンス
	//return:none
	public void addComponent(GraphicsComponent gc){
		gcs._addElement(gc);
		repaint();
	}
	
	//usage:登録したコンポーネントオブジェクト列挙型を返す
	//param:none
	//return:コンポーネントオブジェクト列挙型
	protected Enumeration getComponents(){
		return gcs._elements();
	}
	
	//usage:コンポーネントを指定する
	//param:gc GenericContainerのインスタンス
	//return:none
	public void setComponents(GenericContainer gc){
		gcs._removeAllElements();
		// The current container is emptied even when gc is null, so a null argument leaves the old
		// container in place but empty.
		if(gc != null) gcs = gc;
		repaint();
	}
	
	//usage:コンポーネントを描画する
	//param:g クライアントの描画オブジェクト
	//return:none
	public void update(Graphics g){
		Dimension d = getSize();
		// On the first update no back buffer exists yet, so the screen itself is cleared.
		if(backImage == null){
			g.setColor(getBackground());
			g.fillRect(0,0,d.width,d.height);
		}
		Graphics bg = getBackGraphics();
        // The buffer's Graphics is reused across updates, so paint mode is set again before the
        // background fill overwrites the previous frame.
        bg.setPaintMode();
        bg.setColor(getBackground());
        bg.fillRect(0, 0, d.width, d.height);
        paint(bg);
		g.drawImage(backImage,0,0,this);
    }
    
    private Graphics getBackGraphics(){
        Dimension d = getSize();
        if(backImage != null){
            // The buffer is kept only while the size equals lastSize; otherwise a new image of the
            // current size replaces it.
            if(d.equals(lastSize))
                return backGraphics;
        }
        lastSize = d;
        if(backGraphics != null) backGraphics.dispose();
        backImage = createImage(d.width, d.height);
        backGraphics = backImage.getGraphics();
        return backGraphics;
    }
    
	//usage:コンポーネントを描画する
	//param:g クライアントの描画オブジェクト
	//return:none
	public void paint(Graphics g){
		Enumeration e = gcs._elements();
		while(e.hasMoreElements()){
			// Every element must be a GraphicsComponent, or the cast throws ClassCastException.
			GraphicsComponent gc = (GraphicsComponent)e.nextElement();
			gc.draw(g);
		}
	}
}
//end of GraphicsContainer.java
