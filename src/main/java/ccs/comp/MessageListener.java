/*
 * Callback that receives a sender name, one of these message codes and an optional parameter.
 */
package ccs.comp;

public interface MessageListener {

	public final static int EXIT = 0;
	public final static int RECALC = 1;
	public final static int DISPOSE = 2;
	public final static int MOUSE = 3;
	public final static int REPAINT = 4;

	public void message(String sender, int message, Object parameter);

	}
