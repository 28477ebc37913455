package ccs.phys.mdfw;

import ccs.math.MathUtil;
import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.ScalarFunctionClass;
import ccs.math.VectorUtil;

import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * This class provides the miscellaneous operations for user.
 *
*/
public class UMD{

	/**
	 * Returns a fresh vector of the given dimension; the callers here fill or zero it themselves
	 * before use.
	 */
	public static MathVector createVector(int dim){
		return VectorUtil.createVector(dim);
	}

	
	/** @return a random number scaled by x */
	public static double rnd(double x){
		return (MathUtil.random(x));
	}
	
    /**
     * Radial integrands take the radius from x.v(0). In 1D the factor 2 counts both the +r and -r
     * directions.
     */
    private static class RIFunc1D extends ScalarFunctionClass{
    	ScalarFunction base;
    	RIFunc1D(ScalarFunction func){
    		super(1);
    		base = func;
    	}
    	public double f(MathVector x){
    		return 2.0 * base.f(x);
    	}
    }
    private static class RIFunc2D extends ScalarFunctionClass{
    	ScalarFunction base;
    	RIFunc2D(ScalarFunction func){
    		super(2);
    		base = func;
    	}
    	/**
    	 * 2D shell weight is the circumference, 2πr; for example r = 1 gives about 6.28 times
    	 * base.
    	 */
    	public double f(MathVector x){
    		return 2.0 * Math.PI * x.v(0) * base.f(x);
    	}
    }
    private static class RIFunc3D extends ScalarFunctionClass{
    	ScalarFunction base;
    	RIFunc3D(ScalarFunction func){
    		super(3);
    		base = func;
    	}
    	/**
    	 * 3D shell weight is the sphere surface, 4πr²; for example r = 2 gives about 50.27 times
    	 * base.
    	 */
    	public double f(MathVector x){
    		return 4.0 * Math.PI * x.v(0) * x.v(0) * base.f(x);
    	}
    }
    
	/** Returns the integrand for a radial integration in the given dimension (1 to 3). */
	public static ScalarFunction getRadialIntegrandFunction(ScalarFunction func, int dim){
		// Any dimension other than 1, 2 or 3 throws.
		switch(dim){
		case 1:
			return new RIFunc1D(func);
		case 2:
			return new RIFunc2D(func);
		case 3:
			return new RIFunc3D(func);
		default:
			throw new RuntimeException("not supported " + dim + " dimension integration.");
		}
	}



	/** @return an allocated MathVector in which each element is a random number scaled by x */
	public static MathVector randomVector(int dim, double x){
		return VectorUtil.randomVector(dim, x);
	}

	/** @return an allocated MathVector in which each element is MathUtil.regRandom() multiplied by x */
	public static MathVector regularRandomVector(int dim, double x){
		MathVector v = createVector(dim);
		for(int i=0; i<dim; i++)
			v.v(i, MathUtil.regRandom() * x);
		return v;
	}
	
	/** Generates a random velocities for particles, making the total momentum to be zero and the temperature to be @temperature. */
	public static void velocityDistribute(Particle[] p, double temperature){
		if(p == null || p.length == 0) return;
		int dim = p[0].getPos().getDimension();
		int num = p.length;

		// Generate a regular random velocities.	
		MathVector totalMomentum = createVector(dim);
		totalMomentum.zero();
		// Each component gets the spread sqrt(T/m), so heavier particles start slower. The
		// particle's velocity is set before vel is scaled by mass in place.
		for(int i=0; i<num; i++){
			double mass = p[i].getMass();
			MathVector vel = regularRandomVector(dim, 
					Math.sqrt(temperature / mass));
			p[i].getVel().substitute(vel);
			
			// Updates the total momentum.
			totalMomentum.adds(vel.mults(mass));
		}
		
		// The negative mean momentum per particle.
		totalMomentum.mults(-1/(double)num);
		
		// Grobal momentum is adjusted.	
		MathVector calc = createVector(dim);
		// Dividing the mean momentum by each particle's mass gives every particle the same
		// momentum shift, so the total becomes zero.
		for(int i=0; i<num; i++){
			calc.substitute(totalMomentum);
			calc.mults(1.0 / p[i].getMass());				
			p[i].getVel().adds(calc);
		}
		
		// Calculate the current temperature.
		double ct = 0;
		for(int i=0; i<num; i++){
			ct += p[i].getVel().getSquare() * p[i].getMass();
		}
		// ct is the mean of m v² per degree of freedom. For example, 10 particles in 3D give 30
		// degrees of freedom.
		ct /= (double)(dim * num);
		
		// Normalizes veloity to be the given temperature.
		// ct is proportional to the square of velocity.
		double ratio = Math.sqrt(temperature / ct);
		for(int i=0; i<num; i++){
			p[i].getVel().mults(ratio);	
		}
	}

	
	/** Assigns random velocities to randomly chosen pairs of particles with opposite directions, making total velocity to be zero. */
	public static void randomVelocity(Particle[] p, double vel){
		if(p == null || p.length == 0) return;
		int dim = p[0].getPos().getDimension();
		int num = p.length;
		int[] r = new int[num];
		for(int i=0; i<num; i++) r[i] = i;
		// Swaps random pairs of indices so the pairing below is random.
		for(int i=0; i<num; i++){
			int j = (int)(Math.random() * (double)num);
			int t = r[i];
			r[i] = r[j];
			r[j] = t;
		}
		MathVector v;
		// Partners are r[i] and r[num-1-i]. With an odd count the middle particle keeps its old
		// velocity; for example, with num = 5, r[2] is untouched.
		for(int i=0; i<num/2; i++){
			v = randomVector(dim, vel);
			p[r[i]].getVel().substitute(v);
			v.mults(-1.0);
			p[r[num - i - 1]].getVel().substitute(v);
		}
	}

	/** Gets a vector offset for periodic boundary.
	 * <u>p1</u> origin position
	 * <u>p2</u> dest position
	 * <u>offset</u> the offset to be got
	 * <u>size</u> periodic boudary size
	*/
	public static void getPeriodicOffset(MathVector p1, MathVector p2, MathVector offset, MathVector size){
		for(int i=0; i<p1.getDimension(); i++){
			double diff = p1.v(i) - p2.v(i);
			// Offset is ±size toward p1 when the points are at least half a box apart. For
			// example, size 10, p1 = 9, p2 = 1 gives offset +10, and p2 + 10 = 11 is the image
			// nearest p1.
			if(Math.abs(diff) < size.v(i) / 2) offset.v(i, 0.0);
			else{
				if(diff > 0) offset.v(i, size.v(i));
				else offset.v(i, - size.v(i));
			}
		}
	}


	/** Returns a volume of rectangular parallel-piped. */
	public static double getVolume(MathVector size){
		double vol = 1.0;
		for(int i=0; i<size.getDimension(); i++)
			vol *= size.v(i);
		return vol;
	}

	/** Returns an observer with given attibutes at @observationInterval. 
	 * If there is no such observer, makes it newly and adds.
	 * This method instantiate the observer first in the simulation.
	*/
	public static SystemObserver getObserver(SimulationSystem s, String cname, long oi){
		// An existing observer gets one more reference, and its interval drops to the GCD of the
		// old and requested ones, so it still fires at every requested step. For example, 6 and 4
		// give 2. A new observer keeps oi.
		SystemObserver obs = findObserverByName(s, cname);
		if(obs != null){
			obs.incrementReference();
		}else{
			obs = createObserverByName(cname);
			obs.setObservationInterval(oi);
			s.addObserverFirst(obs);
		}
		long obsi = obs.getObservationInterval();
		obs.setObservationInterval(MathUtil.getGreatestCommon((int)obsi, (int)oi));
		return obs;
	}


	/** Finds an observer of the given class name in the simulation, or returns null. */
	public static SystemObserver findObserverByName(SimulationSystem sim, String name){
		SystemObserver obs = null;
		SystemObserver[] sobs = sim.getObservers();
		for(int i=0; i<sobs.length; i++){
			if(sobs[i].getClass().getName().equals(name)){
				obs = sobs[i];
				break;
			}
		}
		return obs;
	}

	/** Creates an instance from given class name. */
	public static SystemObserver createObserverByName(String name){
		SystemObserver newObs = null;
		try{
			// The class needs an accessible no-argument constructor. Any failure is printed and
			// then rethrown as a RuntimeException, so the result is never null.
			Class cls = Class.forName(name);
			newObs =  (SystemObserver)cls.newInstance();
		}
		catch(InstantiationException e1){
			System.err.println("InstantiationException [" + e1.getMessage() + "]");
			e1.printStackTrace();
		}
		catch(IllegalAccessException e2){
			System.err.println("IllegalAccessException [" + e2.getMessage() + "]");
			e2.printStackTrace();
		}
		catch(ClassNotFoundException e3){
			System.err.println("can not load the class [" + name + "]");
			e3.printStackTrace();
		}
		if(newObs == null) throw new RuntimeException();
		return newObs;
	}


	/** Decrements the reference counter and then removes the observer if the counter reached to zero.
	 * Exceptional cases: If there is no such an observer in the simulation, the method just ignores.
	 */
	public static void releaseObserver(SimulationSystem sim, SystemObserver obs){
		SystemObserver[] sobs = sim.getObservers();
		for(int i=0; i<sobs.length; i++){
			// Matches by identity, not by class name.
			if(sobs[i] == obs){
				if(obs.decrementReference()) sim.removeObserver(obs);
			}
		}
	}


	/** Applies the vector to the periodic boundary. */
	public static boolean applyPeriodicBoundary(MathVector pos, MathVector size){
		boolean mod = false;
		for(int i=0; i<pos.getDimension(); i++)
			mod |= applyPeriodicBoundary(i, pos, size);
		return mod;
	}
	/** Applies a particular axis position to the periodic boundary. */
	public static boolean applyPeriodicBoundary(int axis, MathVector pos, MathVector size){
		double ps = pos.v(axis);
		double rg = size.v(axis);
		boolean mod = false;
		// Wraps by one box length only. For example, size 10 with pos -3 becomes 7, but pos 23
		// becomes 13 and then throws.
		if(ps >= rg){ ps -= rg; pos.v(axis, ps); mod=true; }
		else if(ps < 0){ ps += rg; pos.v(axis, ps); mod=true; }
		if(ps >= rg || ps < 0)
			throw new RuntimeException("Out of boundary! : dim:" + axis 
					+ "  pos:" + ps + "  size:" + rg);
		return mod;
	}
	
	public static void buildRMIControleer(String regHost, String rmiName, SimulationSystem sim) throws RemoteException{
		// Installs a security manager only if none is set.
		if(System.getSecurityManager() == null) {
			System.setSecurityManager(new RMISecurityManager());
        }
		RMISimulationController rmis = new RMISimulationController(sim);
		// With a null host, a registry is created on the default port and looked up on the local
		// host.
		if(regHost == null){
			LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
		}
		Registry registry = LocateRegistry.getRegistry(regHost);
		registry.rebind(rmiName, rmis);
		System.out.println("RMI controller is activated.");	
	}
	
	public static String dumpObjectName(Object o){
		return new StringBuffer("<< Name : ").append(o.getClass().getName())
			.append(" >>\n").toString();
	}
	public static String makeInfo(String name, double val){
		return new StringBuffer(name).append(":").append(val).append("\n").toString();
	}
	
}
