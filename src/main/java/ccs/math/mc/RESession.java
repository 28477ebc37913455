package ccs.math.mc;

/**
 * A replica of the replica-exchange method.
 */
public interface RESession {

	public void step();

	public double getTemperature();

	public void setTemperature(double t);

	/** swaps the state with another replica */
	public void exchange(RESession session);
}
