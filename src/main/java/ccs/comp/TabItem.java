/*
 * Draws one tab of a TabCtrl as a Canvas with a beveled outline, taking fonts, colors and offsets
 * from the parent. A mouse press hands this item to the parent's selectTab, and setActive switches
 * between the selected and normal font and repaints. Size comes from the measured label plus the
 * parent's padding, and paint re-measures and asks the parent to lay out again whenever isRepaint
 * is set.
 */
package ccs.comp;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Visual representation of each Tab 

	@see TabCtrl
*/

class TabItem extends Canvas {
	private RichString contents; 
	TabCtrl parent;
	private boolean active;
	/**
	 * Set at construction and by setTabName, cleared once paint has resized the tab from the
	 * measured label.
	 */
	private boolean isRepaint;
	private String key;
	
	/** Create a new Tab item
		@param text contents of the Tab
		@param key key associated with this Tab item
		@param parent parent Tab Control for this Tab item
	*/
	TabItem(String text,String key,TabCtrl parent) {
		this.contents = new RichString(text,parent.getFontInfo());
		this.parent = parent;
		this.key = key;
		this.isRepaint = true;

		addMouseListener(new MouseAdapter() { 
			public void mousePressed(MouseEvent e) {
				// Selection goes through the parent rather than changing the active flag here.
				TabItem.this.parent.selectTab(TabItem.this);
			}
		});
	}
	/** update the tabs visual identity */
	public void updateInfo() {
		if(isActive())
			contents.setFontInfo(parent.getSelectedFontInfo());
		else 
			contents.setFontInfo(parent.getFontInfo());
		repaint();
	}
	
	/** Get the TabItem associated key */
	String getKey() { return key; }
	
	/** set the TabItems activity */
	void setActive(boolean value) {
		this.active = value;
		updateInfo();	
	}
	
	/** Is it the active panel? */
	boolean isActive() { return active; }

	/** Get the TabItems visual label */
	String getTabName() {
		return contents.getContents();
	}

	/** set the TabItems visual label */
	void setTabName(String name) {
		contents.setContents(name);
		// No repaint is requested here, so the new width is applied on the next paint.
		isRepaint=true;
	}

	/**
	 * The color accessors map to parent.getColor indices: 0 foreground, 1 background, 2 dark gray,
	 * 3 light gray, 4 gray.
	 */
	protected Color getDarkGray() {
		return parent.getColor(2);
	}
		
	protected Color getLightGray() {
		return parent.getColor(3);
	}
	
	protected Color getTabForground() {
		return parent.getColor(0);
	}
	
	protected Color getTabBackground() {
		return parent.getColor(1);
	}

	protected Color getGray() {
		return parent.getColor(4);
	}
	
	public void addNotify() {
		super.addNotify();
		Dimension d = mesureSize();
		setSize(parent.getTotalWidth(d.width),parent.getTotalHeight(d.height));
	}

	/**
	 * Layout sees whatever size addNotify or paint last set, not a value computed here.
	 */
	public Dimension getPreferredSize() { return getSize(); }
	
	protected Dimension mesureSize() {
		return contents.getSize(this);
	}

	/**
	 * The background is not cleared here; paint fills it itself when a background color exists.
	 */
	public void update(Graphics g) {
		if(isActive()) 
			contents.setFontInfo(parent.getSelectedFontInfo());
		else
			contents.setFontInfo(parent.getFontInfo());
		paint(g);
	}
	
	/* 
	 * draw the actual Tab for this tabbed panel. 
	 */
	public void paint(Graphics g) {
		if(isRepaint) {
			Dimension s = contents.getSize(g);
			setSize(parent.getTotalWidth(s.width),parent.getTotalHeight(s.height));
			isRepaint = false;		
			// Re-laying out the parent lets the other tabs move to fit this tab's new size.
			parent.doLayout();	
		}
		Dimension size = getSize();
		if(size==null) {
			isRepaint=true;
			return;
		}
		Color bc = getTabBackground();
		if(bc!=null) {
			g.setColor(bc);
			g.fillRect(0,0,size.width,size.height);
		}
		int delta = parent.getDelta();
		int sx,sy,ex,ey;
		// Shrinking by one puts the right and bottom edges on the last pixel inside the component.
		size.width--;
		size.height--;

		int activeOffset = delta;
		// With delta 2 and width 49, an inactive tab spans sx 2 to ex 49, while the active one
		// spans 0 to 47, so it looks raised.
		if(isActive()) activeOffset=0;

		sx=activeOffset;
		sy=parent.getTopOffset()+activeOffset;
		ex=-delta+size.width+activeOffset;
		ey=size.height-parent.getBottomOffset();

		g.setColor(getTabForground());

		contents.drawContents(g,sx+parent.getHorizontalOffset(),sy+parent.getVarticalOffset());
		
		g.setColor(getGray());
		g.drawLine(sx  ,sy+parent.getCutSize(),sx,ey);
		g.drawLine(sx  ,sy+parent.getCutSize(),sx+parent.getCutSize(),sy);
		g.drawLine(sx+parent.getCutSize(),sy,ex,sy);
		g.drawLine(ex-1,sy+1,ex-1,ey);
		g.setColor(getTabBackground());
		if(!isActive()) {
			g.fillRect(0,ey,ex+delta,ey+parent.getBottomOffset());
		} else {
			g.drawLine(ex,ey,ex+delta,ey);
			g.fillRect(ex+1,sy+2,delta,ey-3-sy);
		}
		
		g.setColor(getLightGray());
		g.drawLine(sx+1,sy+parent.getCutSize(),sx+1,ey-1);
		g.drawLine(sx+1,sy+parent.getCutSize(),sx+parent.getCutSize(),sy+1);
		g.drawLine(sx+parent.getCutSize(),sy+1,ex-2,sy+1);
		if(!isActive())
			g.drawLine(0,ey,ex+delta,ey);
		else {
			g.drawLine(ex,ey,ex+delta,ey);
		}
		g.setColor(getDarkGray());
		// The dark right edge acts as a shadow against the light top and left edges.
		g.drawLine(ex,sy,ex,ey-1);
	}

}
