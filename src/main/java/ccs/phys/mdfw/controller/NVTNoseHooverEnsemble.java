/*
 * Keeps the temperature near a target with the Nose-Hoover thermostat, treating s as an extra
 * dynamical variable. init checks that the processor is an MDProcessor able to handle
 * velocity-dependent forces, wraps its force calculator in NVTNoseHooverForceCalculator, builds
 * the MGear5th2 integrator and takes the kinetic, potential and temperature monitors. Each
 * generateEnsemble_pre call advances s from the measured temperature and extrapolates a predictor
 * one step ahead; getS and getDS return that predictor. exit undoes the wrapping and releases the
 * monitors, so it must follow init.
 */
package ccs.phys.mdfw.controller;

import ccs.math.Constant;
import ccs.math.difeq.DifEqMethod;
import ccs.math.difeq.MGear5th2;
import ccs.math.difeq.VariableSet;
import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.MDProcessor;
import ccs.phys.mdfw.UMD;
import ccs.phys.mdfw.observer.KineticEnergyMonitor;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.TemperatureMonitor;

/**
NOSE-HOOVER NVT ensemble.
<br>
The thermal variable s is integrated with the MGear5th2 method.
<br>
Q (thermal inertia) is the parameter for the convergence.
If it is not positive, it is derived from the particle number.
*/
public class NVTNoseHooverEnsemble implements EnsembleController,
TemperatureController,ConservationEnsemble, ThermalVariable {
    /**
     * The corrected state of s as stepped by the Gear method; getInfo reports from this set.
     */
    private VariableSet current = new VariableSet();
    /**
     * A one-step extrapolation of current; getS, getDS and the Hamiltonian read this set.
     */
    private VariableSet predictor = new VariableSet();
    private DifEqMethod method;

    /**
     * The thermal inertia Q; zero or negative means it is derived from the particle count in init.
     */
    private double thermalInertia;
    private double invQ;
    private double hamiltonian;

    private double temp;
    private double dim;
    private double num;
    private double stepTime;
	private KineticEnergyMonitor kineticEnergy;
	private PotentialMonitor potentialMonitor;
	private TemperatureMonitor temperatureMonitor;
    
    /**
    create with default thermal inertia constant.
    */
    public NVTNoseHooverEnsemble(double temp) {
        this(temp,-1.0);
    }
    
	/**
	create with thermal inertia constant.
	@param temp  target temperature
	@param pq  thermal inertia constant
	*/
	public NVTNoseHooverEnsemble(double temp,double pq) {
		this.targetTemperature = temp;
		this.thermalInertia = pq;
		current.set(10,0,0.0);
		predictor.substitute(current);
	}
	
	private double targetTemperature;

	public void init(CPSimulationSystem sys){
		// Only MDProcessor gets the wrapped force calculator; any other processor fails at once.
		if (sys.getProcessor() instanceof MDProcessor) {
			MDProcessor mdp = (MDProcessor)sys.getProcessor();
			if (!mdp.canCalculateFrictionalForce()) {
				throw new RuntimeException("The processor ["+mdp.getClass().getName()
				+"] can not treat the force depended on velocity!");
			}
            this.dim = sys.getSystemCell().getDimension();
            this.num = sys.getSystemCell().getParticleNumber();
            // For example, 256 particles give Q = 1 + 256/200 = 2.28.
            if (thermalInertia <= 0) {
				thermalInertia = 1.0 + (sys.getSystemCell().getParticleNumber()/200.0);
				System.out.println("Thermal Inartia : " + thermalInertia);
            }
            this.invQ = 1.0/thermalInertia;
			ForceCalculator base = sys.getProcessor().getForceCalculator(); 
			// The base calculator is kept inside the wrapper so that exit can restore it.
			sys.getProcessor().setForceCalculator(
			new NVTNoseHooverForceCalculator(sys.getSystemCell(),
			this,base));
            stepTime = sys.getStepTime();
			method = new MGear5th2(stepTime);
			method.reset();
			
			kineticEnergy = (KineticEnergyMonitor)UMD.getObserver(sys,
				"ccs.phys.mdfw.observer.KineticEnergyMonitor",1);
			temperatureMonitor = (TemperatureMonitor)UMD.getObserver(sys,
				"ccs.phys.mdfw.observer.TemperatureMonitor",1);
			potentialMonitor = (PotentialMonitor)UMD.getObserver(sys,
				"ccs.phys.mdfw.observer.PotentialMonitor",1);
			// The monitors must be set before this call, because the Hamiltonian reads the kinetic
			// and potential values.
			calculateHamiltonian();
		}else{
			throw new RuntimeException("The processor should be a subclass of MDProcessor : "
      		   			+sys.getClass().getName());
		}
	}
     
	public void exit(CPSimulationSystem sys){
		ForceCalculator fc = sys.getProcessor().getForceCalculator();
		// Throws if another component replaced the wrapper after init, since the base calculator
		// can then not be found.
		if (fc instanceof NVTNoseHooverForceCalculator) {
			ForceCalculator base =
				((NVTNoseHooverForceCalculator)fc).getNestedForceCalculator();
			sys.getProcessor().setForceCalculator(base);

			UMD.releaseObserver(sys,temperatureMonitor);
			UMD.releaseObserver(sys,kineticEnergy);
			UMD.releaseObserver(sys,potentialMonitor);
           
	    } else {
	       	throw new RuntimeException("Different ForceCaluclator.");
	    }
	}
     
    /**
    current value of the Nose-Hoover Hamiltonian.
    */
	public double getConservationValue(){
		return hamiltonian;
	}
	
    /**
    @return "Nose-Hoover Hamiltonian".
    */
	public String getConservationValueName(){
		return "Nose-Hoover Hamiltonian";
	}
     
	public void setTemperature(double t){
	    this.targetTemperature = t;
	}

    /**
    get target temperature.
    */
	public double getTemperature(){
	    return targetTemperature;
	}

	/**
	variable s.
	*/
	public void setS(double s) {
	    this.current.y = s;
	    this.predictor.y = s;
	    // Before init the monitor fields are null, so the Hamiltonian is not computed.
	    if (temperatureMonitor != null) calculateHamiltonian();
	}
	/**
	diff. of variable s.
	*/
	public void setDS(double d) {
	    this.current.dy = d;
	    this.predictor.dy = d;
	    if (temperatureMonitor != null) calculateHamiltonian();
	}

	/**
	variable s.
	*/
	public double getS() {
	    return this.predictor.y;
	}
	/**
	diff. of variable s.
	*/
	public double getDS() {
	    return this.predictor.dy;
	}
	/**
	Q.
	*/
	public double getQ() {
	    return this.thermalInertia;
	}

	/**
	 * Holds the second derivative of s; it is reset each step and passed to the Gear step.
	 */
	private Constant force = new Constant(0,3);

	public void generateEnsemble_pre(CPSimulationSystem sys){
		temp = temperatureMonitor.getCurrentValue();
        // The current temperature drives the acceleration of s, for example 3*100*(1.2-1.0)/1.5 =
        // 40.
        force.setValue(calculateForce(this.temp));
        method.step(force,current);
        predictor.substitute(current);

		// gear predictor only
        double dds = calculateForce(this.temp);
        // The predictor goes one step past current by a second-order Taylor step that uses the
        // same acceleration.
        predictor.y += stepTime*predictor.dy  + 0.5*dds*stepTime*stepTime;
        predictor.dy += stepTime*dds;
        calculateHamiltonian();
	}
	
	public void generateEnsemble_post(CPSimulationSystem sys) {
	}

    private double calculateForce(double temp) {
        // The acceleration of s is dim*num*(T - T0)/Q, zero at the target, positive when too hot.
        return dim*num*(temp - targetTemperature)*invQ; 
    }

    private void calculateHamiltonian() {
        // The Hamiltonian adds the thermostat energy 0.5*Q*ds^2 and dim*num*T0*s to the kinetic
        // and potential energies.
        hamiltonian = kineticEnergy.getCurrentValue()
                      + potentialMonitor.getCurrentValue()
                      + 0.5 * predictor.dy*predictor.dy*thermalInertia
                      + dim*num * targetTemperature * predictor.y;
    }

    public String getInfo() {
    	StringBuffer sb = new StringBuffer(UMD.dumpObjectName(this));
    	sb.append(UMD.makeInfo("Thermal Inertia",thermalInertia)); 
    	sb.append(UMD.makeInfo("Target Temperature",targetTemperature)); 
        sb.append(UMD.makeInfo("S",current.y)); 
        sb.append(UMD.makeInfo("DS",current.dy)); 
    	
    	return sb.toString();
    }

}
