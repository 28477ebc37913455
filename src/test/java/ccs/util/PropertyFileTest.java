/*
 * Writes a temporary property file, then checks that PropertyFile reads text, int, double and
 * class-name entries, that a ResourceFile put followed by write persists a new key, and that a
 * typed put through a PropertyFile wrapping that ResourceFile is dumped and written as text. Once
 * the file is deleted, getResourceFile returns null.
 */
package ccs.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Test;

public class PropertyFileTest {

	/** job 24: read, typed getters, instance by class name, put and write, missing file */
	@Test
	public void readsAndWritesProperties() throws Exception {
		File f = File.createTempFile("prop", ".txt");
		FileWriter w = new FileWriter(f);
		// Spaces around "=" must be trimmed, since "name" reads back as "box"; "bad=x1" exists
		// only to make getInt throw.
		w.write("# comment\nname = box\nsize=12\nratio=2.5\nbad=x1\ncls=java.util.Vector\n");
		w.close();
		PropertyFile pf = new PropertyFile(f.getPath());
		assertEquals("box", pf.getString("name"));
		assertEquals(12, pf.getInt("size"));
		assertEquals(2.5, pf.getDouble("ratio"), 0);
		assertTrue(pf.getInstance("cls") instanceof Vector);
		try {
			pf.getInt("bad");
			fail();
		} catch (NumberFormatException e) {
		}

		ResourceFile rf = ResourceFile.getResourceFile(f.getPath());
		rf.put("added", "yes");
		rf.write();
		assertEquals("yes", new PropertyFile(f.getPath()).getString("added"));

		// a typed value is dumped and written as its text
		new PropertyFile(rf).put("count", 3);
		assertTrue(rf.dumpAll().indexOf("count : 3\n") >= 0);
		rf.write();
		assertEquals(3, new PropertyFile(f.getPath()).getInt("count"));
		f.delete();
		assertNull(ResourceFile.getResourceFile(f.getPath()));
	}
}
