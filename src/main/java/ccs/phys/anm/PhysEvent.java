/*
 * Callback run on each scene step, after the repaint request.
 */
package ccs.phys.anm;

public interface PhysEvent {
	public void evalute();
}
