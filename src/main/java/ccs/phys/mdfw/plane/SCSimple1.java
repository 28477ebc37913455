/*
 * Sets up and runs a two-dimensional Lennard-Jones simulation. getMD sizes a square cell for a
 * triangular-lattice density, splits it into subcells, fills it through initParticles2, and wires
 * the potential, force calculator and Gear5Integrator around that one cell into a CPSS2D. main
 * then attaches projection, benchmark, temperature, potential and total-energy observers through
 * observer before starting. addNoseHoover installs a Nose-Hoover controller with its own monitors,
 * and initParticles0 and initParticles1 place two or three hand-set particles.
 */
package ccs.phys.mdfw.plane;

import ccs.math.MathUtil;
import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.math.geometry.SimpleLatticeMaker;
import ccs.phys.mdfw.CPSimulationSystem;
import ccs.phys.mdfw.DefaultForceCalculator;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.Gear5Integrator;
import ccs.phys.mdfw.LJPotential;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.SystemProcessor;
import ccs.phys.mdfw.UMD;
import ccs.phys.mdfw.controller.NVTNoseHooverEnsemble;
import ccs.phys.mdfw.observer.ConservationEnsembleMonitor;
import ccs.phys.mdfw.observer.MonitorFrame;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.Projector;
import ccs.phys.mdfw.observer.SimulationBenchMark;
import ccs.phys.mdfw.observer.TemperatureMonitor;
import ccs.phys.mdfw.observer.ThermalVariableMonitor;
import ccs.phys.mdfw.observer.TotalEnergyMonitor;

public class SCSimple1 {
  public static void main(String[] args) {
    double h = 0.0025;
    double temp = 1;
    double density = 0.8;
    int unitNum = 13;
    double subcellSize=3.2;
    CPSS2D md = getMD(h, temp, density,unitNum,subcellSize);

    observer(md, md.getProcessor().getForceCalculator(), temp);

    System.out.println(md.getInfo());
    md.start();
  }

  public static CPSS2D getMD(double h, double temp, double density,int unitNum,double subcellSize) {
    double full = UMD2D.getHexagonalSize(density, unitNum);
    // With main's defaults, density 0.8 and 13 units give a side of about 15.62; a negative
    // subcellSize makes one subcell span the whole cell.
    if(subcellSize<0)subcellSize = full;
    // The cast rounds down, so each subcell is at least subcellSize wide: 15.62 / 3.2 = 4.88 gives
    // 4 subcells of about 3.90.
    int snum = (int) (full / subcellSize);
    System.out.println("Size:"+full+"  subcell:"+full/(double)snum);
    SystemCell2D cell = SystemCell2D.getSystemCell(full, snum);
    initParticles2(cell,density,unitNum,temp);
    LJPotential potential = new LJPotential(1, 1, 2);
    // With one subcell the cutoff is half the side; otherwise it equals the subcell width, about
    // 3.90 here.
    if(snum==1)potential.setCutoffLength(full/2.0);
    else potential.setCutoffLength(full/snum);
    ForceCalculator force = new DefaultForceCalculator(cell,potential);
    SystemProcessor integrator = new Gear5Integrator(cell, force, h);
    return new CPSS2D(cell, integrator, h);
  }

  static void observer(CPSS2D md, ForceCalculator potential, double temp) {
    // The projector and the three monitors sample every 4 steps and the benchmark every 500; only
    // the potential, temperature and total-energy monitors are plotted in the MonitorFrame.
    int it = 4;
    Projector ob = new Projector();
    ob.setObservationInterval(it);
    md.addObserver(ob);
    SystemObserver bench = new SimulationBenchMark();
    bench.setObservationInterval(500);
    md.addObserver(bench);
    TemperatureMonitor tm = new TemperatureMonitor();
    tm.setObservationInterval(it);
    md.addObserver(tm);
    PotentialMonitor pm = new PotentialMonitor(potential);
    pm.setObservationInterval(it);
    md.addObserver(pm);
    TotalEnergyMonitor em = new TotalEnergyMonitor();
    em.setObservationInterval(it);
    md.addObserver(em);
    MonitorFrame monitor = new MonitorFrame(md);
    monitor.addMonitor(pm);
    monitor.addMonitor(tm);
    monitor.addMonitor(em);
  }

  /**
   * Replaces md's ensemble controller with a Nose-Hoover one targeting temp and adds two monitors
   * sampling every step; a null frame leaves them observing but unplotted.
   */
  private static void addNoseHoover(CPSimulationSystem md,double temp,MonitorFrame monitor){
    NVTNoseHooverEnsemble nose=new NVTNoseHooverEnsemble(temp,3);
    nose.setS(10);
    md.setEnsembleController(nose);
    ConservationEnsembleMonitor cem=new ConservationEnsembleMonitor(nose);
    cem.setObservationInterval(1);
    md.addObserver(cem);
    ThermalVariableMonitor tvm=new ThermalVariableMonitor(nose);
    tvm.setObservationInterval(1);
    md.addObserver(tvm);
    if(monitor!=null){
      monitor.addMonitor(cem);
      monitor.addMonitor(tvm);
    }
  }
  
  /**
   * Two particles at rest, 1.2 apart on y = 3; getCopy gives each its own vectors because pos is
   * reused.
   */
  static void initParticles0(SystemCell2D cell) {
    Vector2D pos = new Vector2D(2.1, 3);
    Vector2D dum = new Vector2D(0, 0);
    Particle2D p1 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
    cell.addParticle(p1);
    pos.set(3.3, 3.0);
    Particle2D p2 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
    cell.addParticle(p2);
  }

  /**
   * Three particles sharing velocity (1, 0): two 1.2 apart on y = 3 and a third at (5.0, 3.6).
   */
  static void initParticles1(SystemCell2D cell) {
    Vector2D pos = new Vector2D(3, 3);
    Vector2D dum = new Vector2D(1, 0);
    Particle2D p1 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
    cell.addParticle(p1);
    pos.set(4.2, 3.0);
    Particle2D p2 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
    cell.addParticle(p2);
    pos.set(5.0, 3.6);
    Particle2D p3 = new Particle2D(pos.getCopy(), dum.getCopy(), 1, 1);
    cell.addParticle(p3);
  }

  /**
   * Places floor(volume × density) particles on a square lattice offset by the cell centre, then
   * assigns random velocities.
   */
  static void initParticles2(SystemCell2D cell,double density,int unitNum,double temp) {
    Vector2D size = (Vector2D) cell.getSize();
    MathVector centerPos = size.mult(0.5);

    double full=size.v(0);
    double half=full*0.5;
    int num=(int)(UMD.getVolume(size)*density);
    // One more than floor(sqrt(num)) makes the pnum × pnum lattice exceed num points; a 15.62 side
    // at density 0.8 gives num = 195 and pnum = 14.
    int pnum=(int)Math.pow(num,0.5)+1; 

    // The 0.99 factor keeps pnum columns within 0.99 × full; here the spacing is 15.62 / 14 × 0.99
    // ≈ 1.105.
    MathVector[] lattice =
	new SimpleLatticeMaker(2, full/pnum * 0.99, pnum)
	.getLattice();

    for (int i = 0; i < num; ++i) {
      lattice[i].adds(centerPos);
      double d = 1 + MathUtil.regRandom() / 6;
      if (d < 0.5) {
        d += 1;
      }
      d=1.0d;
      Particle2D curParticle = new Particle2D(
          new Vector2D(lattice[i]),
          new Vector2D(), d,d*d);
      cell.addParticle(curParticle);
    }

    System.out.println("Num = " + cell.getParticles().length);
    System.out.println("Density = "
		       + cell.getParticles().length/ UMD.getVolume(size) + " ");

    // The scale is sqrt(3 × temp), about 1.732 at temp 1; it runs after every particle has been
    // added.
    UMD.randomVelocity(cell.getParticles(), Math.sqrt(temp * 3));
  }

}
