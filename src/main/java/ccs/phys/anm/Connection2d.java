/*
 * A connection between 2d objects; draw does nothing unless a subclass overrides it.
 */
package ccs.phys.anm;

import java.awt.Graphics;

public class Connection2d extends Connection {

	public final PhysObject2d getObject( int d ) { return (PhysObject2d)objects[d]; }

	public void draw( Graphics g ) {  }

}
