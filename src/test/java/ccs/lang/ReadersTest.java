/*
 * Tests the console and file helpers of ccs.lang by running their main methods with swapped
 * standard streams and checking what they print. run puts in-memory streams in place of
 * System.out, System.err and System.in, runs the job, restores the originals and returns the
 * captured output. The class-loader tests write a small class file with writeProbe, into the
 * working folder or the temp folder, and delete it afterwards. The EasyWriter test needs
 * EasyWriter.main to write a file named test1, which EasyReader then reads back.
 */
package ccs.lang;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ReadersTest {

	/**
	 * Error output goes to a buffer that is never read, so only standard output is compared; the
	 * finally block restores all three streams even when the job throws, so later tests keep the
	 * real console.
	 */
	private static String run(String input, Runnable r) {
		PrintStream o = System.out, e = System.err;
		InputStream i = System.in;
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bo, true));
		System.setErr(new PrintStream(new ByteArrayOutputStream()));
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		try {
			r.run();
		} finally {
			System.setOut(o);
			System.setErr(e);
			System.setIn(i);
		}
		// Carriage returns are dropped so the expected strings, written with bare newlines, also
		// match where println ends lines with \r\n.
		return bo.toString().replace("\r", "");
	}

	/** job 21 */
	@Test
	public void consoleReaderEchoesTwoLines() {
		String out = run("first\nsecond\n", new Runnable() {
			public void run() {
				ConsoleReader.main(new String[0]);
			}
		});
		assertEquals("something...\nfirst\nmore...\nsecond\n", out);
	}

	/** writes the class file of an empty class H4Probe */
	private static void writeProbe(File f) throws Exception {
		DataOutputStream d = new DataOutputStream(new FileOutputStream(f));
		d.writeInt(0xCAFEBABE);
		d.writeShort(0);
		d.writeShort(49);
		d.writeShort(5);
		d.writeByte(7); d.writeShort(2);
		d.writeByte(1); d.writeUTF("H4Probe");
		d.writeByte(7); d.writeShort(4);
		d.writeByte(1); d.writeUTF("java/lang/Object");
		d.writeShort(0x21); d.writeShort(1); d.writeShort(3);
		d.writeShort(0); d.writeShort(0); d.writeShort(0); d.writeShort(0);
		d.close();
	}

	/** job 20: the name is read from the console, the class from NAME.class in the current folder */
	@Test
	public void classFileLoaderLoadsAClassFile() throws Exception {
		File f = new File("H4Probe.class");
		writeProbe(f);
		Runnable r = new Runnable() {
			public void run() {
				ClassFileLoader.main(new String[0]);
			}
		};
		try {
			assertEquals("input class name\nclass [H4Probe] loaded.\n", run("H4Probe\n", r));
		} finally {
			f.delete();
		}
		// This runs after the finally block has deleted the file, so the same input must now
		// report the missing class file.
		assertTrue(run("H4Probe\n", r).indexOf("class file not found : H4Probe") >= 0);
	}

	/** a class loaded twice by one loader is the same class */
	@Test
	public void classFileLoaderLoadsOnce() throws Exception {
		File dir = new File(System.getProperty("java.io.tmpdir"));
		File f = new File(dir, "H4Probe.class");
		writeProbe(f);
		try {
			ClassFileLoader l = new ClassFileLoader(dir.getPath());
			// Both calls pass the same name and differ only in the boolean; assertSame needs the
			// loader to hand back the class it already defined.
			assertSame(l.load("H4Probe", true), l.load("H4Probe", false));
		} finally {
			f.delete();
		}
	}

	/** job 22: the file written by EasyWriter read back with EasyReader */
	@Test
	public void easyWriterFileReadsBack() {
		EasyWriter.main(new String[] { "a", "b c" });
		EasyReader in = new EasyReader("test1");
		assertTrue(in.isOk());
		String s = "";
		while (!in.isEOF()) s += in.read() + "|";
		assertNull(in.read());
		// The file is deleted before the comparison so a failing assert does not leave test1
		// behind.
		new File("test1").delete();
		assertEquals("hello world|a|b c|ok.|", s);

		// With the file gone, a new reader must report failure through isOk.
		assertFalse(new EasyReader("test1").isOk());
	}
}
