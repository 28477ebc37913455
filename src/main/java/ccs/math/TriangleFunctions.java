package ccs.math;

/**
 * Integer trigonometric tables: the phase is in 1/256 of a turn,
 * the value is scaled by 1024.
 */
public class TriangleFunctions {

	private static final int[] table = new int[256];

	static {
		for (int i = 0; i < 256; i++)
			table[i] = (int) Math.round(1024 * Math.sin(2 * Math.PI * i / 256));
	}

	public static int sin(int phase) {
		return table[phase & 255];
	}

	public static int cos(int phase) {
		return table[(phase + 64) & 255];
	}
}
