/*
 * Holds the two objects a connection links, filled in by connect.
 */
package ccs.phys.anm;

public abstract class Connection {
	protected PhysObject[] objects = new PhysObject[2];

	protected void connect( PhysObject p1, PhysObject p2 ) {
		objects[0] = p1; objects[1] = p2;
	}

}
