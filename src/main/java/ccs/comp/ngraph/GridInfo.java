/*
 * A single grid mark: its position value and its title label.
 */
package ccs.comp.ngraph;

public interface GridInfo {
	public String getTitle();
	public double getValue();
}
