/*
 * Compiles an expression string into a tree of AFunction objects by recursive descent. Parser
 * moves a position cursor through the text and builds Node objects for numbers, x, negation and
 * binary operators. It also builds Call objects that invoke a one-argument java.lang.Math method
 * by reflection. Each f(x) call walks the whole tree again. Precedence comes from CalculationOrder
 * levels compared as numbers, and higher levels bind tighter.
 */
package ccs.math;

import java.lang.reflect.Method;

/**
 * Base of the AFunctions made by getFunction(String).
 */
public abstract class AFunctionClass extends AFunction {

	/**
	 * Parses an expression in x: numbers, x, + - * / ^ (ranked as
	 * CalculationOrder), unary minus, parentheses and calls of the
	 * one-argument functions of java.lang.Math, e.g. "2*sin(x)^2".
	 * @throws IllegalArgumentException on a syntax error
	 */
	public static AFunction getFunction(String expression) {
		Parser p = new Parser(expression);
		AFunction ret = p.parse(CalculationOrder.ADD);
		// Text left after a complete expression, such as a stray ')', is a syntax error.
		if (p.peek() != 0) throw p.error();
		return ret;
	}

	/** number, x, -a or a binary operation */
	private static class Node extends AFunctionClass {
		/**
		 * The op codes are 'n' for a number, 'x' for the variable, '~' for negation and the
		 * operator character otherwise; any unlisted op falls through to the power case.
		 */
		char op;
		AFunction a, b;
		double value;

		Node(char op, AFunction a, AFunction b, double value) {
			this.op = op;
			this.a = a;
			this.b = b;
			this.value = value;
		}

		public double f(double x) {
			switch (op) {
			case 'n': return value;
			case 'x': return x;
			case '~': return -a.f(x);
			case '+': return a.f(x) + b.f(x);
			case '-': return a.f(x) - b.f(x);
			case '*': return a.f(x) * b.f(x);
			case '/': return a.f(x) / b.f(x);
			default:  return Math.pow(a.f(x), b.f(x));
			}
		}
	}

	/** call of a java.lang.Math function */
	private static class Call extends AFunctionClass {
		Method method;
		AFunction a;

		Call(Method m, AFunction a) {
			method = m;
			this.a = a;
		}

		public double f(double x) {
			try {
				// The argument is boxed and the Double result unboxed, and any reflection failure
				// is rethrown unchecked.
				return ((Double) method.invoke(null, new Object[] { Double.valueOf(a.f(x)) })).doubleValue();
			} catch (Exception e) {
				throw new RuntimeException(e.toString());
			}
		}
	}

	private static class Parser {
		String s;
		int pos = 0;

		Parser(String s) {
			this.s = s;
		}

		/** the next non-blank character, 0 at the end */
		char peek() {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
			// Whitespace is skipped as a side effect, so pos is left pointing at the returned
			// character.
			return pos < s.length() ? s.charAt(pos) : 0;
		}

		IllegalArgumentException error() {
			return new IllegalArgumentException("syntax error at " + pos + " : " + s);
		}

		int level(char c) {
			switch (c) {
			case '+': return CalculationOrder.ADD;
			case '-': return CalculationOrder.SUB;
			case '*': return CalculationOrder.MULTIPLE;
			case '/': return CalculationOrder.DIVIDE;
			case '^': return CalculationOrder.POWER;
			// Any other character gives -1, which ends the operator loop in parse whenever lv is
			// above -1.
			default:  return -1;
			}
		}

		/** operations of the given level or higher; ^ is right-associative */
		AFunction parse(int lv) {
			AFunction left = unary();
			// The loop runs while the next operator ranks at least lv. The right operand is parsed
			// one level higher, so equal operators group to the left: 8/2/2 is (8/2)/2 = 2. A '^'
			// reparses at its own level, so 2^3^2 is 2^9 = 512.
			for (int l; (l = level(peek())) >= lv;) {
				// Consumes the operator that peek left pos on.
				char op = s.charAt(pos++);
				left = new Node(op, left, parse(op == '^' ? l : l + 1), 0);
			}
			return left;
		}

		/** -a binds weaker than ^ : -x^2 = -(x^2) */
		AFunction unary() {
			if (peek() == '-') {
				pos++;
				// The operand is parsed at POWER level, so only '^' binds inside the negation and
				// lower operators apply to the negated value afterwards.
				return new Node('~', parse(CalculationOrder.POWER), null, 0);
			}
			return primary();
		}

		AFunction primary() {
			char c = peek();
			int start = pos;
			if (c == '(') {
				pos++;
				return close(parse(CalculationOrder.ADD));
			}
			// Digits and dots are scanned first, then an optional exponent with a sign.
			// Double.parseDouble decides whether the text is valid, so "1.2.3" or "1e" is
			// rejected.
			if (Character.isDigit(c) || c == '.') {
				while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
				if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
					pos++;
					if (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) pos++;
					while (pos < s.length() && Character.isDigit(s.charAt(pos))) pos++;
				}
				try {
					return new Node('n', null, null, Double.parseDouble(s.substring(start, pos)));
				} catch (NumberFormatException e) {
					// Resets pos so the error reports where the number starts.
					pos = start;
					throw error();
				}
			}
			if (Character.isLetter(c)) {
				while (pos < s.length() && Character.isLetterOrDigit(s.charAt(pos))) pos++;
				String name = s.substring(start, pos);
				if (peek() == '(') {
					pos++;
					Method m;
					try {
						// Only public Math methods taking one double and returning double are
						// accepted. sin and sqrt pass, while round(double) returns long and is
						// refused.
						m = Math.class.getMethod(name, new Class[] { double.class });
					} catch (NoSuchMethodException e) {
						m = null;
					}
					if (m == null || m.getReturnType() != double.class)
						throw new IllegalArgumentException("unknown function : " + name);
					return new Call(m, close(parse(CalculationOrder.ADD)));
				}
				// x is the only variable name, so a name such as y without parentheses is
				// rejected.
				if (name.equals("x")) return new Node('x', null, null, 0);
				throw new IllegalArgumentException("unknown variable : " + name);
			}
			throw error();
		}

		AFunction close(AFunction a) {
			// Requires the ')' that matches a '(' already consumed by the caller.
			if (peek() != ')') throw error();
			pos++;
			return a;
		}
	}
}
