/*
 * A TextField that holds a double as text, with an optional upper and lower bound, each turned on
 * by its setter and off by its clear method. getValue parses the text and throws
 * NumberFormatException when the text doesn't parse or is outside an active bound. getValues
 * returns a given default in those cases instead.
 */
package ccs.comp;

import java.awt.TextField;

public class NumberField extends TextField {

	/**
	 * max and min are checked only while maxb or minb is true.
	 */
	double max = 0.0;
	double min = 0.0;
	boolean maxb = false;
	boolean minb = false;

	public NumberField(double init) {
		super(d2s(init));
	}

	/**
	 * setMin runs after setMax, so a min above max is reported by setMin's check.
	 */
	public NumberField(double init, double max, double min) {
		this(init);
		setMax(max);
		setMin(min);
	}

	public NumberField() {
		super();
	}

	public void setMax(double m) {
		max = m;
		maxb = true;
		// A crossed range only prints a warning; both bounds are kept as given.
		if (minb && min > max) {
			System.out.println("bad range:NumberField");
		}
	}

	public void clearMax() {
		maxb = false;
	}

	public void setMin(double m) {
		min = m;
		minb = true;
		if (maxb && min > max) {
			System.out.println("bad range:NumberField");
		}
	}

	public void clearMin() {
		minb = false;
	}

	public double getValue() throws NumberFormatException {
		double x = s2d(getText());
		// Bounds are inclusive: with max 10, the text "10" returns 10.0 and "12" throws.
		if (maxb) {
			if (x > max)
				throw new NumberFormatException();
		}
		if (minb) {
			if (x < min)
				throw new NumberFormatException();
		}
		return x;
	}

	/**
	 * Any NumberFormatException, whether from parsing or from a bound, yields def.
	 */
	public double getValues(double def) {
		double x = def;
		try {
			x = s2d(getText());
			if (maxb) {
				if (x > max)
					throw new NumberFormatException();
			}
			if (minb) {
				if (x < min)
					throw new NumberFormatException();
			}
			return x;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public void setValue(double value) {
		setText(d2s(value));
	}

	protected static String d2s(double d) {
		return Double.toString(d);
	}

	protected static double s2d(String s) throws NumberFormatException {
		return Double.valueOf(s).doubleValue();
	}
}
