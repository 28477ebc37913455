/*
 * Callback interface whose only method, timeArrived, takes no arguments and returns nothing.
 */
package ccs.util;

public interface TimerListener{
public void timeArrived();
}
