package ccs.comp;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.util.Vector;

/** Strip of tabs; the TabItems draw themselves from its sizes and colours.
	Selecting a tab tells every MessageListener the tab's key.

	@see TabItem
*/
public class TabCtrl extends Panel {
	private static final Font font = new Font("Dialog", Font.PLAIN, 12);
	private FontInfo normalInfo = new OriginalFont(null, null, font);
	private FontInfo selectedInfo = new OriginalFont(Color.blue, null, font);
	/** text, fill, outer right edge, highlight, outline */
	private Color[] colors = {
		Color.black, Color.lightGray, Color.darkGray, Color.white, Color.gray };
	private Vector listeners = new Vector();

	public TabCtrl() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	}

	/** adds a tab; the first one becomes active */
	public void addTab(String text, String key) {
		TabItem item = new TabItem(text, key, this);
		add(item);
		if (getComponentCount() == 1)
			item.setActive(true);
		invalidate();
		validate();
	}

	public void addMessageListener(MessageListener l) {
		listeners.addElement(l);
	}

	/** raises the item and tells the listeners its key; the active item does nothing */
	void selectTab(TabItem item) {
		if (item.isActive()) return;
		Component[] c = getComponents();
		for (int i = 0; i < c.length; i++)
			((TabItem) c[i]).setActive(c[i] == item);
		for (int i = 0; i < listeners.size(); i++)
			((MessageListener) listeners.elementAt(i)).message(getName(), 0, item.getKey());
	}

	void selectTab(String key) {
		Component[] c = getComponents();
		for (int i = 0; i < c.length; i++)
			if (((TabItem) c[i]).getKey().equals(key))
				selectTab((TabItem) c[i]);
	}

	public FontInfo getFontInfo() {
		return normalInfo;
	}

	public FontInfo getSelectedFontInfo() {
		return selectedInfo;
	}

	public Color getColor(int i) {
		return colors[i];
	}

	public int getTotalWidth(int textWidth) {
		return textWidth + getDelta() + 2 * getHorizontalOffset() + 2;
	}

	public int getTotalHeight(int textHeight) {
		return textHeight + getTopOffset() + getDelta() + 2 * getVarticalOffset()
			+ getBottomOffset() + 1;
	}

	/** shift of inactive tabs */
	public int getDelta() {
		return 2;
	}

	public int getTopOffset() {
		return 2;
	}

	public int getBottomOffset() {
		return 1;
	}

	public int getHorizontalOffset() {
		return 6;
	}

	public int getVarticalOffset() {
		return 2;
	}

	/** bevel of the top-left corner */
	public int getCutSize() {
		return 3;
	}
}
