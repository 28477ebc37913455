/*
 * Hands out icon painters in round-robin order from a static list seeded with five built-in icons.
 * getPainter cycles through the list, reset restarts at the first icon, and addIcon puts new
 * painters at the front.
 */
package ccs.comp.ngraph.d2;

import ccs.comp.ngraph.d2.icon.CrossIcon;
import ccs.comp.ngraph.d2.icon.CrossIcon2;
import ccs.comp.ngraph.d2.icon.OvalIcon;
import ccs.comp.ngraph.d2.icon.SquareIcon;
import ccs.comp.ngraph.d2.icon.TriangleIcon;

import java.util.Vector;

public class IconManager {
  static Vector icons;
  static int count;

  public static void addIcon(IconPainter painter)
  {
    // Inserting at index 0 shifts every existing painter up by one, so the current cycle may
    // repeat or skip an icon.
    icons.insertElementAt(painter, 0);
  }

  public static IconPainter getPainter()
  {
    // Wraps the counter when it reaches the end: with five icons, the sixth call returns the first
    // icon again.
    if( count >= icons.size() )
      count = 0;
    IconPainter ip = (IconPainter)icons.elementAt(count);
    count++;
    return ip;
  }

  public static void reset()
  {
    count = 0;
  }

  static {
    icons = new Vector();
    icons.addElement(new CrossIcon());
    icons.addElement(new SquareIcon());
    icons.addElement(new OvalIcon());
    icons.addElement(new TriangleIcon());
    icons.addElement(new CrossIcon2());
    count = 0;
  }
}
