/*
 * Turns AWT mouse listener callbacks into hooks that take only coordinates and do nothing unless
 * overridden. Each final listener method first stores the shift and control state (and usually
 * left-button state) in fields, then passes x and y to the matching hook. Subclasses change
 * behavior only through the int overloads and read modifier state from the fields while a hook
 * runs; entering and exiting are ignored.
 */
package ccs.comp.event;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public abstract class MouseEventHandler 
    implements MouseListener,MouseMotionListener {
    protected MouseEventOwner parent;
    /**
     * Set just before each hook call; leftClick is not set on release, so inside mouseReleased it
     * keeps its value from the last click, press, drag or move.
     */
    protected boolean shift,ctrl,leftClick;
    public MouseEventHandler(MouseEventOwner m) { parent = m;}
    public void mouseDoubleClicked(int x,int y) { }
    public void mouseClicked(int x,int y) { }
    public void mousePressed(int x,int y) { }
    public void mouseReleased(int x,int y) { }
    public void mouseDragged(int x,int y) { }
    public void mouseMoved(int x,int y) { }

    public final void mouseClicked(MouseEvent e) {
	shift = e.isShiftDown();ctrl=e.isControlDown();
	// A set BUTTON1_MASK bit in the modifiers means the left button.
	leftClick = (e.getModifiers()&InputEvent.BUTTON1_MASK)!=0;
	// Only a click count of exactly 2 goes to the double-click hook; counts of 1 or 3 and above go
	// to mouseClicked.
	if(e.getClickCount()==2) mouseDoubleClicked(e.getX(),e.getY());
	else mouseClicked(e.getX(),e.getY());
    }
    public final void mouseEntered(MouseEvent e) { }
    public final void mouseExited(MouseEvent e) { }
    public final void mousePressed(MouseEvent e) { 
	shift = e.isShiftDown();ctrl=e.isControlDown();
	leftClick = (e.getModifiers()&InputEvent.BUTTON1_MASK)!=0;
	mousePressed(e.getX(),e.getY());
    }
    public final void mouseReleased(MouseEvent e) { 
	shift = e.isShiftDown();ctrl=e.isControlDown();
	mouseReleased(e.getX(),e.getY());
    }
    public final void mouseDragged(MouseEvent e)  { 
	shift = e.isShiftDown();ctrl=e.isControlDown();
	leftClick = (e.getModifiers()&InputEvent.BUTTON1_MASK)!=0;
	mouseDragged(e.getX(),e.getY());
    }
    public final void mouseMoved(MouseEvent e) { 
	shift = e.isShiftDown();ctrl=e.isControlDown();
	leftClick = (e.getModifiers()&InputEvent.BUTTON1_MASK)!=0;
	mouseMoved(e.getX(),e.getY());
    }
}
