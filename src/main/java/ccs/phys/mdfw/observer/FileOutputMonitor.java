/*
 * Gives monitors an output filename that can be read and set.
 */
package ccs.phys.mdfw.observer;

public interface FileOutputMonitor {
	public String getFilename();
	public void setFilename(String filename);
}
