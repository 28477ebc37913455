/*
 * Message listener whose active mouse handler can be switched through transit.
 */
package ccs.comp.event;

import ccs.comp.MessageListener;

public interface MouseEventOwner extends MessageListener {
    void transit(MouseEventHandler handler);
}
