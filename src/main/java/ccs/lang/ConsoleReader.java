/*
 * Reads lines from standard input by wrapping System.in in a BufferedReader and passing it to
 * AbstractReader.
 */
package ccs.lang;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ConsoleReader extends AbstractReader {
	
	public ConsoleReader() {
		super(openInput());
	}
	
	public static BufferedReader openInput() {
		
		return new BufferedReader(new InputStreamReader(System.in));
	}
	
	/**
	 * for debug use
	 */
	public static void main(String args[]) {
		ConsoleReader cin = new ConsoleReader();
		System.out.println("something...");
		System.out.println(cin.read());
		System.out.println("more...");
		System.out.println(cin.read());
	}
}
