/*
 * Builds and runs a three-dimensional Lennard-Jones molecular dynamics simulation. main fixes the
 * step size, density, number of FCC unit cells per edge and temperature, then calls getMD. getMD
 * sizes a cubic box, fills it with an FCC lattice of particles, and wires the potential, the force
 * calculator and a Gear6 integrator into a CPSS3D. observer then attaches display and measurement
 * observers and a Nose-Hoover controller, and only after that is start called. getMD must run
 * first because observer reads the force calculator back from md's processor and casts it to
 * DefaultForceCalculator.
 */
package ccs.phys.mdfw.d3;

import ccs.comp.d3.ColorRenderer;
import ccs.math.MathVector;
import ccs.math.Vector3D;
import ccs.phys.mdfw.DefaultForceCalculator;
import ccs.phys.mdfw.ForceCalculator;
import ccs.phys.mdfw.Gear6Integrator;
import ccs.phys.mdfw.LJPotential;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.SystemProcessor;
import ccs.phys.mdfw.UMD;
import ccs.phys.mdfw.controller.NVTNoseHooverEnsemble;
import ccs.phys.mdfw.observer.ConservationEnsembleMonitor;
import ccs.phys.mdfw.observer.EOSMonitor;
import ccs.phys.mdfw.observer.MonitorFrame;
import ccs.phys.mdfw.observer.PotentialMonitor;
import ccs.phys.mdfw.observer.PotentialPPMonitor;
import ccs.phys.mdfw.observer.PressureMonitor;
import ccs.phys.mdfw.observer.Projector3D;
import ccs.phys.mdfw.observer.SimulationBenchMark;
import ccs.phys.mdfw.observer.TemperatureMonitor;
import ccs.phys.mdfw.observer.TemperatureScaler;
import ccs.phys.mdfw.observer.ThermalVariableMonitor;
import ccs.phys.mdfw.observer.TotalEnergyMonitor;
import ccs.phys.mdfw.observer.VirialMonitor;

public class SCSimple1 {

	public static void main(String[] args)
	{

		//simulation setting
		double h = 0.0025; //時間間隔
		double density = 0.81; //密度
		int unitNum = 4; //fccセルの並ぶ個数
		// A negative value makes getMD use the whole box as a single subcell.
		double subcellSize = -1.0; //セルの大きさ
		double temperature = 0.75;

		CPSS3D md = getMD(h,temperature,density,unitNum,subcellSize);
		// The cast inside observer holds only because getMD always builds a
		// DefaultForceCalculator.
		observer(md,md.getProcessor().getForceCalculator(),temperature);

		System.out.println(md.getInfo());

		//シミュレーションの開始
		md.start();
		
	}


	/**
	 * シミュレーションを生成
	 */
	public static CPSS3D getMD(double h,double temperature,double density,int unitNum,double subcellSize)
	{

		double full = 
			UMD3D.getFCCSize(density,unitNum);
		if( subcellSize < 0 )
			subcellSize = full;
		
		// The count is truncated, and the printed subcell edge is full/subcellNum, not the
		// requested size. For example, full 6.81 with a request of 2.5 gives 2 subcells of 3.405.
		int subcellNum = (int) (full/subcellSize);
		System.out.println("Size:"+full+"  subcell:"+(full/subcellNum));

		SystemCell3D cell =
			SystemCell3D.getSystemCell(full,subcellNum);
		
		//粒子の初期化
		init_particles(cell,density,unitNum,temperature);
		//相互作用
		LJPotential potential = new LJPotential(1.0,1.0,3); //rc=3.0
		// With one subcell the cutoff becomes half the box edge, about 3.41 for the defaults,
		// replacing the 3 passed to the constructor. Otherwise the cutoff is one subcell edge.
		if( subcellNum == 1 )
			potential.setCutoffLength( full/2.0 );
		else
			potential.setCutoffLength( full/subcellNum );
		DefaultForceCalculator force =
						 new DefaultForceCalculator(cell,potential);

		//積分器
		SystemProcessor integrator = new Gear6Integrator(cell,force,h);
		
		//シミュレーションの作成
		return new CPSS3D(cell,integrator,h);
	}
	
	/**
	 * 温度や圧力,オプザーバーの設定
	 */
	static void observer(
				CPSS3D md,ForceCalculator forceCalculator,double temperature)
	{
		
		// This shared interval is used by the projector and the monitors below. The benchmark uses
		// 100 and the Nose-Hoover monitors use 10.
		int it = 4;
		SystemObserver bench = new SimulationBenchMark();
		bench.setObservationInterval(100);
		md.addObserver(bench);
		
		//パーティクルを見る
		Projector3D ob2 = new Projector3D(400,400);
		ob2.setObservationInterval(it);
		ob2.setSteadyRenderer(new ColorRenderer(null));
		md.addObserver(ob2);
		
		//温度
		TemperatureMonitor tm = new TemperatureMonitor();
		tm.setObservationInterval(it);
		md.addObserver(tm);

		//相互作用
		PotentialMonitor pm = new PotentialMonitor(forceCalculator);
		pm.setObservationInterval(it);
		md.addObserver(pm);

		//相互作用
		PotentialPPMonitor ppm = new PotentialPPMonitor();
		ppm.setObservationInterval(it);
		md.addObserver(ppm);

		//全エネルギ(確認用)
		TotalEnergyMonitor em = new TotalEnergyMonitor();
		em.setObservationInterval(it);
		md.addObserver(em);
		
		//圧力
		VirialMonitor vm = new VirialMonitor(
			((DefaultForceCalculator)forceCalculator).getPairPotential());
		vm.setObservationInterval(it);
		md.addObserver(vm);
		
		//圧力
		PressureMonitor ps = new PressureMonitor();
		ps.setObservationInterval(it);
		md.addObserver(ps);
		//状態方程式
		EOSMonitor eos = new EOSMonitor("eos.dat");
		eos.setObservationInterval(it);
		md.addObserver(eos);

		//モニターを表示させる
		MonitorFrame monitor = new MonitorFrame(md);
		monitor.addMonitor(tm.getPlotContext(),"Temperature");
		monitor.addMonitor(eos.getPlotContext(),"EOS");

		addNoseHoover(md,temperature,monitor);


	}
	
	
	/**
	   NVT Ensemble through using Nose-Hoover Thermal-Bath Method.
	*/
	static void addNoseHoover(CPSS3D md,double temperature,MonitorFrame monitor)
	{
		NVTNoseHooverEnsemble nose
			= new NVTNoseHooverEnsemble( temperature,4.0 );
		
		nose.setS(20);  //Thermal Inhelce
		// The controller is installed on md, while its two monitors read the same nose object.
		md.setEnsembleController(nose);
		
		
		ConservationEnsembleMonitor cem = new ConservationEnsembleMonitor(nose,"nose.dat");
		cem.setObservationInterval(10);
		md.addObserver(cem);
		monitor.addMonitor(cem);
		
		ThermalVariableMonitor tvm = new ThermalVariableMonitor(nose);
		tvm.setObservationInterval(10);
		md.addObserver(tvm);
		monitor.addMonitor(tvm);
		
	}
	
	/**
	* Add Temperature Scaler(for NVT Ensemble)
	*/
	static void addTemperatureScaler(CPSS3D md,double temperature)
	{
		TemperatureScaler ts = new TemperatureScaler(temperature,0.6,400,10);
		md.addObserver(ts);
	}

	/**
	   ２粒子を設定する
	*/
	static void init_particles1(SystemCell3D cell)
	{
		Vector3D pos = new Vector3D(3.0,3.0,1.0);
		Vector3D dum = new Vector3D(0.0,0.0,0.0);
		// The second particle is placed 1.2 away along x, and both start with zero velocity and
		// size and mass 1.0.
		Particle3D p1 = new Particle3D(pos.getCopy(), dum.getCopy(),1.0,1.0);
		cell.addParticle(p1);

		pos.set(4.2,3.0,1.0);
		Particle3D p2 = new Particle3D(pos.getCopy(), dum.getCopy(),1.0,1.0);
		cell.addParticle(p2);

		pos.set(2.5,1.0,2.0);
	}


	/**
	 * 粒子の初期条件を作成
	 * @param cell シミュレーションのセル
	 * @param density 密度
	 */
	public static void init_particles(
		SystemCell3D cell,double density,int unitNum,double temperature)
	{
		double mass = 1.0;
		double pSize = 1.0;


		//密度を設定して fccのlatticeを設定する
		MathVector[] lattice = UMD3D.makeConfigFCC(density,unitNum);

		
		for(int i=0;i<lattice.length;i++)
		{
			// Every lattice point becomes a particle at rest, and velocities are assigned only
			// after all particles are added.
			Particle3D curParticle = new Particle3D(
				lattice[i],new Vector3D(),pSize,mass);
			cell.addParticle( curParticle );
		}

		int tnum = cell.getParticles().length;
		System.out.println("Num = "+tnum+" ("+lattice.length+")");

		// With the defaults, 256 particles in a box of edge about 6.81 give about 0.81, if the
		// volume is the edge cubed.
		double dens = tnum/cell.getVolume();
		System.out.println("Density = "+dens);

		//速度分配の作成
		UMD.velocityDistribute(cell.getParticles(), temperature);
	}


}
