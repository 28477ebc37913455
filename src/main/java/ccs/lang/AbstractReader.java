package ccs.lang;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads text line by line without checked exceptions.
 */
public abstract class AbstractReader {
	protected BufferedReader	in;	// 入力用
	
	protected AbstractReader(BufferedReader in) {
		this.in = in;
	}
	
	/**
	 * @return the next line, or null at the end
	 */
	public String read() {
		try {
			return in.readLine();
		} catch (IOException e) {
			System.out.println("*** I/O Exception was occured. ****");
		}
		return null;
	}
	
	/**
	 * @return true if no more character remains
	 */
	public boolean isEOF() {
		if (in == null)
			throw new RuntimeException("*** no input opened. ***");
		try {
			in.mark(1);
			int c = in.read();
			in.reset();
			return c < 0;
		} catch (IOException e) {
			System.out.println("*** I/O Exception was occured. ****");
		}
		return true;
	}
}
