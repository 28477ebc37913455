/*
 * Restricts a component's input method to the kanji character subset while the component holds
 * keyboard focus, and lifts the restriction when focus leaves; activateIME can also be called
 * directly with any component.
 */
package ccs.comp.swing;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.im.InputSubset;

public class IMEFocusListener extends FocusAdapter {
  public void focusGained(FocusEvent event)
  {
    activateIME(event.getComponent(), true);
  }
  public void focusLost(FocusEvent event)
  {
    activateIME(event.getComponent(), false);
  }

  public static void activateIME(Component c, boolean kanji)
  {
    if( kanji ) {
      c.getInputContext().setCharacterSubsets(new Character.Subset[]{InputSubset.KANJI});
    } else {
      // A null subset array removes the restriction, so the input method may again offer every
      // character.
      c.getInputContext().setCharacterSubsets(null);
    }
  }
}
