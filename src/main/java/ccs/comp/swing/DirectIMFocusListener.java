/*
 * When a component gains focus, calls IMEFocusListener.activateIME on it with false.
 */
package ccs.comp.swing;

import java.awt.event.FocusEvent;

public class DirectIMFocusListener extends IMEFocusListener {
  public void focusGained(FocusEvent event)
  {
    IMEFocusListener.activateIME(event.getComponent(), false);
  }
}
