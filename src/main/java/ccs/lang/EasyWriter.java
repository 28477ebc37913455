/*
 * Wraps a PrintWriter for a file opened by the static openOutput helper. That helper prints a
 * message and yields null for a null or empty name or an I/O error. Callers should check isOk
 * before writing, because print, println, flush and close use the writer directly. finalize
 * flushes and closes a writer that is still set.
 */
package ccs.lang;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * テキストファイルへの書き込みを簡便化する。
 */
public class EasyWriter{
	protected PrintWriter	out;	// ファイル出力用
	
	private EasyWriter() {}
	
	/**
	 * 指定したファイルを書き込み用に開く。
	 */
	public EasyWriter(String filename) {
		this.out = EasyWriter.openOutput(filename);
	}
	
	protected void finalize() {
		if (this.out == null)
			return;
		out.flush();
		out.close();
	}
	
	public boolean isOk() {
		if (this.out == null)
			return false;
		return true;
	}
	
	public void close() {
		out.flush();
		out.close();
	}
	
	public void flush() {
		out.flush();
	}
	
	public void println(String text) {
		out.println (text);
	}
	
	public void print(String text) {
		out.print (text);
	}
	
	/**
	 * ファイルを書き込み用に開く。
	 *
	 * @param filename 書き込み対象ファイル名
	 * @return 開いたPrintWriter。失敗した場合はnull
	 */
	public static PrintWriter openOutput(String filename) {
		
		PrintWriter  tout = null;  //出力用のインスタンスを作成
		
		// ファイル名チェック
		if ((filename == null) || filename.equals("")) {
			System.out.println ("*** null filename. ***");
			return (null);
		}
		try {
			// FileOutputStream creates or truncates the file; its FileNotFoundException is caught
			// below as an IOException.
			tout = new PrintWriter(new FileOutputStream(filename));
		} catch (IOException e) {
			System.out.println("*** I/O Exception was occured. ****");
		}
		return tout;
	}
	
	/**
	 * for debug use
	 */
	public static void main(String args[]) {
		// Writes to a file named test1 in the current working directory.
		EasyWriter file = new EasyWriter("test1");
		file.println("hello world");
		if (args.length != 0) {
			for (int i = 0; i < args.length; i++) {
				file.println(args[i]);
			}
		}
		file.println("ok.");
		file.flush();
	}
}
