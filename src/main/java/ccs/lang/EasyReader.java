/*
 * Opens a named text file as the buffered reader used by the line reading of AbstractReader. If
 * the file cannot be opened, a message is printed and the reader stays null, which isOk reports
 * instead of an exception.
 */
package ccs.lang;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * テキストファイルからの読み込みを簡便化する。
 */
public class EasyReader extends AbstractReader {
	
	/**
	 * 指定したファイルを読み込み用に開く。失敗した場合はisOk()がfalseになる。
	 */
	public EasyReader(String filename) {
		// The opening helper is static because it has to run before the superclass constructor.
		super(openInput(filename));
	}
	
	public boolean isOk() {
		return in != null;
	}
	
	public BufferedReader getReader() {
		return in;
	}
	
	/**
	 * @return 開いたBufferedReader。失敗した場合はnull
	 */
	private static BufferedReader openInput(String filename) {
		try {
			return new BufferedReader(new FileReader(filename));
		} catch (IOException e) {
			System.out.println("*** can not open [" + filename + "] ***");
		}
		// Reached only when opening failed, and it leaves the inherited reader null.
		return null;
	}
}
