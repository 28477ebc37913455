/*
 * Keeps the objects, connections and events of an animated scene and drives it through start, stop
 * and reset buttons. A SceneProcessor, bound to the scene in the constructor, handles the timing;
 * each step requests a repaint and then evaluates every registered event. Reset clears all three
 * lists and reruns the initializer to rebuild the scene from scratch. getControler must be called
 * before start, stop or reset, since those methods enable and disable the buttons it creates.
 */
package ccs.phys.anm;

import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

public abstract class PhysScene implements ActionListener, PhysSystem {

	protected Vector objects = new Vector();
	protected Vector connections = new Vector();
	protected Vector events = new Vector();

	private PhysInitializer initializer;
	private SceneProcessor sceneProcessor;

	protected Button bstart;
	protected Button bstop;
	protected Button breset;


	protected PhysScene( SceneProcessor scp ) {
		sceneProcessor = scp;
		sceneProcessor.setScene( this );
	}

	public PhysScene getScene() { return this; }

	public SceneProcessor getProcessor() { return sceneProcessor; }

	/**
	 * Runs the initializer immediately; the same initializer runs again on every reset, so it must
	 * build the scene from empty lists.
	 */
	public void setInitializer( PhysInitializer i ) {
		initializer = i;
		initializer.init( this );
	}

	public PhysInitializer getInitializer() { return initializer; }

	public void addObject( PhysObject obj ) {
		objects.addElement( obj );
		obj.setParent( this );
	}
	public void removeObject( PhysObject obj ) { objects.removeElement( obj ); }
	public void removeAllObjects() { objects.removeAllElements(); }
	public void connect( PhysObject p1, PhysObject p2, Connection c ) {
		c.connect( p1, p2 );
		connections.addElement( c );
	}
	public void addEvent( PhysEvent e ) { events.addElement( e ); }
	public void removeEvent( PhysEvent e ) { events.removeElement( e ); }

	public void start() {
		bstart.setEnabled( false );
		bstop.setEnabled( true );
		breset.setEnabled( false );
		sceneProcessor.start();
	}
	public void stop() {
		bstart.setEnabled( true );
		bstop.setEnabled( false );
		breset.setEnabled( true );
		sceneProcessor.stop();
	}
	/**
	 * After a reset only start is enabled; reset becomes available again only through stop.
	 */
	public void reset() {
		bstart.setEnabled( true );
		bstop.setEnabled( false );
		breset.setEnabled( false );
		// The lists are emptied before init, so rerunning the initializer does not duplicate
		// objects, events or connections.
		objects.removeAllElements();
		events.removeAllElements();
		connections.removeAllElements();
		sceneProcessor.reset();
		initializer.init( this );
		repaint();
	}

	public abstract void repaint();


	public Panel getControler() {
		Panel root = new Panel();
		bstart = new Button("start");
		bstart.addActionListener( this );
		bstart.setActionCommand( "start" );
		root.add( bstart );
		bstop = new Button("stop");
		bstop.addActionListener( this );
		bstop.setActionCommand( "stop" );
		root.add( bstop );
		breset = new Button("reset");
		breset.addActionListener( this );
		breset.setActionCommand( "reset" );
		root.add( breset );
		return root;
	}

	/**
	 * Commands other than start, stop and reset are ignored.
	 */
	public void actionPerformed( ActionEvent e ) {
		String com = e.getActionCommand();
		if ( com.equals("start") ) {
			start();
			return;
		}
		if ( com.equals("stop") ) {
			stop();
			return;
		}
		if ( com.equals("reset") ) {
			reset();
			return;
		}
	}



	/**
	 * Requests a repaint, then evaluates the events in the order they were added.
	 */
	protected void step() {
		repaint();
		Enumeration e = events.elements();
		while ( e.hasMoreElements() ) {
			PhysEvent event = (PhysEvent)e.nextElement();
			event.evalute();
		}
	}

}
