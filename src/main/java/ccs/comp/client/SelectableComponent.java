/*
 * Contract for a drawable object the client can hit-test, select, move and edit through a
 * PropertyDialog.
 */
package ccs.comp.client;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

//purpose:クライアント上で選択できるコンポーネントのインターフェイス
public interface SelectableComponent extends GraphicsComponent{
	/**
	 * PropertyDialog uses these two ids to disable or enable its OK button.
	 */
	public final int id_forbid = 0;
	public final int id_enable = 1;
	void move(Point dp);
    boolean contains(Point p);
	void drawSelection(Graphics g);
	boolean intersects(Rectangle r);
	void drawMovingShade(Graphics g, Point dp);
    /**
     * Return null to get the dialog's default "no property" panel.
     */
    Component getDialogFace(PropertyDialog pd);
    boolean setProperties();
}
//end of SelectableComponent.java
