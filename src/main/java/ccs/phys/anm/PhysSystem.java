/*
 * Lets an initializer populate a scene by adding objects, events and connections, and by removing
 * objects or events.
 */
package ccs.phys.anm;

public interface PhysSystem {

	public PhysScene getScene();

	public void addObject( PhysObject obj );
	public void removeObject( PhysObject obj );
	public void removeAllObjects();
	public void connect( PhysObject p1, PhysObject p2, Connection c );
	public void addEvent( PhysEvent e );
	public void removeEvent( PhysEvent e );

}
