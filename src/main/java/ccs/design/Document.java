/*
 * Keeps a list of views and a changed flag, with every access under the object lock except the
 * one-argument updateViews. Views join through addView and leave through removeView. updateViews
 * sends a hint to every view except a given one. When a listener was supplied, it receives a "fin"
 * message once no views remain.
 */
package ccs.design;

import ccs.comp.MessageListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * ドキュメントを表すクラス。
 */
public class Document {
  private Vector views;
  private boolean change;

  private MessageListener parent;

  public Document(MessageListener listener)
  {
    this();
    parent = listener;
  }

  public Document()
  {
    change = false;
    views = new Vector();
  }

  public synchronized void addView(View v)
  {
    this.views.addElement(v);
  }

  public synchronized void removeView(View v)
  {
    views.removeElement(v);
    // Sends "fin" whenever the list is empty after removal, including when the removed view was
    // never registered and the list was already empty.
    if( parent != null ) {
      if( views.size() == 0 ) {
	parent.message("fin", 0, this);
      }
    }
  }

  public synchronized Enumeration getViews()
  {
    return views.elements();
  }

  public synchronized void changed()
  {
    change = true;
  }

  public synchronized boolean isChanged()
  {
    return change;
  }

  public synchronized void clearChanged()
  {
    change = false;
  }

  public void updateViews(Object hint) {
    // A null view matches no entry, so every view receives the hint.
    updateViews(null, hint);
  }

  public synchronized void updateViews(View v, Object hint)
  {
    Enumeration e = views.elements();
    while( e.hasMoreElements() ) {
      View vv = (View)e.nextElement();
      // Identity comparison skips only the one view passed in, which is usually the view that
      // caused the change.
      if( vv != v ) {
	vv.update(hint);
      }
    }
  }
}
