/*
 * Checks that IMEFocusListener asks the focused component's input context for kanji input when
 * focus is gained, and sets the subsets to null when focus is lost. It uses a Canvas that returns
 * an InputContext recording each call.
 */
package ccs.comp.swing;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.event.FocusEvent;
import java.awt.im.InputContext;
import java.awt.im.InputSubset;

import org.junit.Test;

public class IMEFocusListenerTest {

	/**
	 * Starts non-null, so the final assertNull shows that focusLost actually set it.
	 */
	private Character.Subset[] subsets = new Character.Subset[0];

	/** kanji input while the component has the focus, none after it loses it */
	@Test
	public void kanjiOnlyWhileFocused() {
		final InputContext ic = new InputContext() {
			public void setCharacterSubsets(Character.Subset[] s) { subsets = s; }
		};
		Canvas c = new Canvas() {
			public InputContext getInputContext() { return ic; }
		};
		IMEFocusListener l = new IMEFocusListener();
		l.focusGained(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
		assertSame(InputSubset.KANJI, subsets[0]);
		l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
		assertNull(subsets);
	}
}
