package ccs.math;

import java.util.Random;

public class MathUtil {

	private static Random random = new Random();

	/** a uniform random number in [-x, x) */
	public static double random(double x) {
		return (2 * random.nextDouble() - 1) * x;
	}

	/** a normal random number, mean 0 and variance 1 */
	public static double regRandom() {
		return random.nextGaussian();
	}

	/** the greatest common divisor */
	public static int getGreatestCommon(int a, int b) {
		a = Math.abs(a);
		b = Math.abs(b);
		while (b != 0) {
			int t = a % b;
			a = b;
			b = t;
		}
		return a;
	}

	/** the index of the largest element */
	public static int max(double[] d) {
		int k = 0;
		for (int i = 1; i < d.length; i++) if (d[i] > d[k]) k = i;
		return k;
	}

	/** the index of the smallest element */
	public static int min(double[] d) {
		int k = 0;
		for (int i = 1; i < d.length; i++) if (d[i] < d[k]) k = i;
		return k;
	}
}
