/*
 * Animates ten balls joined by springs into a ring. Each reset puts the balls back at their random
 * start points with zero velocity and rebuilds the ring twice: as SpringConnection links in the
 * system, and as RealConnection objects. On every FlexibleTimeProcessor tick, the RealConnection
 * objects step the shared position and velocity vectors with a velocity Verlet scheme.
 */
package ccs.phys.anm;

import ccs.comp.WFrame;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.VectorParameter;
import ccs.util.TimerListener;

import java.util.Vector;

public class RealTimeTest {

	public static void main( String[] args ) {
		PhysScene2d scene = makeScene();
		WFrame f = new WFrame( "anime test" );
		f.add( "North" , scene.getControler() );
		f.add( "Center", scene.getCanvas( 400, 400 ) );
		f.pack();
		f.show();
	}

	private static PhysScene2d makeScene() {
		Vector rcons = new Vector();
		
		Vector2D[] forces 		= new Vector2D[10];
		Vector2D[] positions 	= new Vector2D[10];
		Vector2D[] velocities	= new Vector2D[10];
		Vector2D[] buffers 		= new Vector2D[10];
		Vector2D[] starts 		= new Vector2D[10];
		for ( int i = 0; i < 10; i++ ) {
			positions[i] = new Vector2D( Math.random()-0.5, Math.random()-0.5 );
			forces[i] = new Vector2D( 0, 0 );
			velocities[i] = new Vector2D( 0, 0 );
			buffers[i] = (Vector2D)positions[i].getCopy();
			starts[i] = (Vector2D)positions[i].getCopy();
		}
		
		int sleep = 50;
		// The step in seconds matches the 50 ms sleep: 0.001 * 50 = 0.05.
		final double dx = 0.001 * sleep;
		final FlexibleTimeProcessor timeProc = new FlexibleTimeProcessor( sleep );
		PhysScene2d scene = new PhysScene2d( timeProc );
		scene.setInitializer( new PhysInitializer ()
		{
			public void init( PhysSystem sys )
			{
				rcons.removeAllElements();
				Ball[] balls = new Ball[10];
				for ( int i = 0; i < 10; i++ ) {
					// reset: back to the starting positions, at rest
					positions[i].substitute( starts[i] );
					velocities[i].zero();
					buffers[i].substitute( starts[i] );
					balls[i] = new Ball( sys, new VectorParameter( 1, positions[i] ) );
				}
				for ( int i = 0; i < 10; i++ ) {
					final int id1 = i;
					// The modulo closes the ring, so ball 9 links to ball 0 and every ball belongs
					// to exactly two connections.
					final int id2 = (i+1) % 10;
					sys.connect( balls[id1], balls[id2], new SpringConnection() );
					rcons.addElement( new RealConnection( positions[id1], positions[id2], velocities[id1], velocities[id2], buffers[id1], buffers[id2] ) );
				}
			}
		} );
		scene.setSizeScale( 0.3 );
		
		timeProc.addTimerListener( new TimerListener() {
			public void timeArrived() {
				// Every preparePosition call must run before any nextPosition call, because each
				// buffer collects contributions from both of its ball's connections and each
				// lastForce must come from the old positions.
				for ( int i = 0; i < rcons.size(); i++ ) ((AbstractConnection)rcons.elementAt(i)).preparePosition( dx );
				for ( int i = 0; i < rcons.size(); i++ ) ((AbstractConnection)rcons.elementAt(i)).nextPosition( dx );
			}
		} );

		return scene;
	}

	abstract static class AbstractConnection
	{
		abstract void preparePosition( double dx );
		abstract void nextPosition( double dx );
	}


	static class RigidConnection extends AbstractConnection
	{
		private MathVector pos1, pos2, vel1, vel2, buf1, buf2;
		private MathVector calc;

		RigidConnection( MathVector p1, MathVector p2, MathVector v1, MathVector v2, MathVector b1, MathVector b2 ) {
			pos1 = p1; pos2 = p2;
			vel1 = v1; vel2 = v2;
			buf1 = b1; buf2 = b2;
			calc = v1.getCopy();
		}

		void preparePosition( double dx ) {
		}

		void nextPosition( double dx ) {
		}
	}


	static class RealConnection extends AbstractConnection
	{
		private MathVector pos1, pos2, vel1, vel2, buf1, buf2;
		private MathVector calc, force, lastForce;

		RealConnection( MathVector p1, MathVector p2, MathVector v1, MathVector v2, MathVector b1, MathVector b2 ) {
			pos1 = p1; pos2 = p2;
			vel1 = v1; vel2 = v2;
			buf1 = b1; buf2 = b2;
			calc = v1.getCopy();
			force = v1.getCopy();
			lastForce = v1.getCopy();
		}


		void calcForce() {
			calc.substitute( pos1 );
			calc.subs( pos2 );
			double r = calc.getLength();
			// This is a spring with rest length 1 and stiffness 2, acting on ball 1. For example,
			// r = 1.5 gives f = -1, which pulls ball 1 toward ball 2.
			double f = -(r-1.0)*2.0;
			calc.normalize();
			calc.mults( f );
		}

		void preparePosition( double dx ) {
			calcForce();
			lastForce.substitute( calc );
			// each ball is in two connections: each adds half of its flight
			calc.substitute( vel1 );
			calc.mults( dx * 0.5 );
			buf1.adds( calc );
			calc.substitute( lastForce );
			// Each connection adds its own force times dx*dx/2, and ball 2 gets the same term
			// negated. Together the two connections give x += v*dx + F*dx*dx/2 for a unit mass.
			calc.mults( dx * dx * 0.5 );
			buf1.adds( calc );
			calc.substitute( vel2 );
			calc.mults( dx * 0.5 );
			buf2.adds( calc );
			calc.substitute( lastForce );
			calc.mults( -dx * dx * 0.5 );
			buf2.adds( calc );
		}


		void nextPosition( double dx ) {
			pos1.substitute( buf1 );
			pos2.substitute( buf2 );
			calcForce();
			force.substitute( calc );
			// Averages the old and new force, v += (F_old + F_new)*dx/2, applied equally and
			// oppositely to the two ends.
			force.adds( lastForce );
			force.mults( dx * 0.5 );
			vel1.adds( force );
			vel2.subs( force );

			// Each ball is damped once in each of its two connections, so its velocity scales by
			// 0.9801 per tick.
			vel1.mults( 0.99 );
			vel2.mults( 0.99 );
		}
	}

}
