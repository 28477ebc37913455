/*
 * Defines precedence levels for expression terms, where a higher level binds tighter: power (5),
 * then multiplication and division (4), then addition and subtraction (3).
 */
package ccs.math;

/**
 * 単項式とかを含む演算の優先順位を表す
 */
public interface CalculationOrder {
	
	public int TERMINAL = 10;
	public int FUNCTION = TERMINAL + 1;
	public int ADD      = 3;
	public int SUB      = 3;
	public int MULTIPLE = 4;
	public int DIVIDE   = 4;
	public int POWER    = 5;

	public int getLevel();
}
