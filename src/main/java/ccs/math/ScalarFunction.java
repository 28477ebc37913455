package ccs.math;

/**
 * This interface means a function which returns a scalar variable.
 */
public interface ScalarFunction {
    
    /**
     * Returns the result of the Mapping.
     */
    public double f(MathVector v);
	
	public int getDimension();
    
}
