/*
 * Runs Loader.main on a data file and checks what it prints: each row of numbers with " : "
 * between columns, a message for a bad token, another for a missing file, and a usage line when
 * there are no arguments.
 */
package ccs.math.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;

public class LoaderTest {

	/**
	 * Set by run and read by the asserts.
	 */
	private String out, err;

	private void run(String[] args) {
		PrintStream o = System.out, e = System.err;
		ByteArrayOutputStream bo = new ByteArrayOutputStream(), be = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bo, true));
		System.setErr(new PrintStream(be, true));
		try {
			Loader.main(args);
		} finally {
			System.setOut(o);
			System.setErr(e);
		}
		out = bo.toString().replace("\r", "");
		err = be.toString();
	}

	/** job 19: columns printed row by row; comments and blank lines skipped; bad number reported */
	@Test
	public void printsColumnsOfAFile() throws Exception {
		File f = File.createTempFile("loader", ".dat");
		FileWriter w = new FileWriter(f);
		w.write("? comment\n1 2 3\n\n4.5 5e1 -6\n7 x8 9\n");
		w.close();
		run(new String[] { f.getPath() });
		// The comment and blank line give no output; "x8" is printed as 0.0 and reported at row 2,
		// column 1, counting data rows and columns from zero.
		assertEquals("1.0 : 2.0 : 3.0\n4.5 : 50.0 : -6.0\n7.0 : 0.0 : 9.0\n", out);
		assertTrue(err, err.indexOf("at 2 lines 1 columns. \"x8\"") >= 0);
		f.delete();

		// The file was deleted above, so loading it must fail.
		run(new String[] { f.getPath() });
		assertTrue(err.indexOf("Can't load") >= 0);
		run(new String[0]);
		assertTrue(out.startsWith("usage"));
	}
}
