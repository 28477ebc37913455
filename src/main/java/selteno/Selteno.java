/*
 * Animates ten oscillators whose energies take random steps whose acceptance depends on T, and
 * plots their average energy against time. init builds the control panel, the oscillators and the
 * graph. run starts a myThread that advances the shared time total, moves every oscillator to it,
 * and periodically calls changee and adds a data point. reset, changee and the thread's time step
 * all synchronize on the applet, so none of them sees the energies or total half-updated.
 */
package selteno;

import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.AdditiveData2D;
import ccs.comp.ngraph.PlotContext;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.math.RealRange;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Panel;
import java.util.Random;

public class Selteno extends Applet{
    public Oscillator[] oscs;
    double T,de;
    double total;
    double ln100;
    Random random;
    volatile boolean isRunning;
    HoControlPanel pNorth;
    Panel pCenter;
    myThread thread;
    PlotContext2D context;
    AdditiveData2D data;
    AWTPlotComponent pc;
	public void init(){
        oscs=new Oscillator[10];
        T=0.1;
        de=0.1;
        total=0.0;
        ln100=Math.log(100.0);
        isRunning=false;
        random=new Random();
        pCenter=new Panel();
        pNorth=new HoControlPanel(this);
        pCenter.setBackground(Color.white);
        setLayout(new BorderLayout());
        add(pNorth, "North");
        for(int i=0; i<oscs.length;i++){
            // -T*ln(u) for uniform u draws an exponentially distributed energy with mean T, and
            // the phase is uniform over a full turn.
            oscs[i]=new Oscillator(2.0*Math.PI*random.nextFloat(), 
            -T*Math.log(random.nextFloat()));
            pCenter.add(oscs[i]);
        }
        add(pCenter);
        
        //create graph
        context=new PlotContext2D();
        context.getAxis(0).setLabel("Time");
        context.getAxis(1).setLabel("e");
        data=new AdditiveData2D(2000);
        data.setDataName("Average Energy");
        context.addPlotter(new LinePlotter(data));
        SquarePlotRenderer2D renderer=new SquarePlotRenderer2D(context);
        pc=new AWTPlotComponent(400, 250);

        pc.addRenderer(renderer);
        add(pc, "South");
        
        scale(10.0);
    }
    public synchronized void reset(){
        System.out.println("resetting, T="+T);
        for(int i=0; i<oscs.length; i++){
	    	oscs[i].t(0.0);
            double d=-T*Math.log(random.nextFloat());
            System.out.println("e="+d);
            oscs[i].e(d);
        }
        data.resetBuffer();
        data.setBufferSize(2000);
        total=0.0;
        context.setActiveRange(new RealRange(0.0, 0.0, 0.0, 0.0));
        context.updateRenderer();        
    }
    private static class myThread extends Thread{
        private AdditiveData2D data;
        private PlotContext plotContext;
        private final Selteno owner;
        public myThread(Selteno owner, AdditiveData2D data, PlotContext context){
            this.owner=owner;
            this.data=data;
            this.plotContext=context;
        }
        public void run(){
            int xCounter=0,xLimit=100;
            while(owner.isRunning){
                // Samples only when xCounter passes 100, that is every 101 steps, so total
                // advances 101*0.0005 = 0.0505 between plotted points.
                if(xCounter>xLimit){
                    try{
                        currentThread().sleep(10);
                    }catch(InterruptedException ex){}
                    try{
                        owner.changee();
                        double avg=0.0;
                        for(int i=0; i<owner.oscs.length; i++){
                            owner.oscs[i].repaint();
                            avg+=owner.oscs[i].e();
                        }
                        // avg is the sum over ten oscillators, so multiplying by 0.1 gives their
                        // mean energy.
                        data.add(owner.total, avg*0.1);
                        plotContext.updatePlotter();
                        xCounter=0;
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                synchronized(owner){ // reset sets total and the energies too
                    owner.total+=0.0005;
                    for(int i=0; i<owner.oscs.length; i++){
                        owner.oscs[i].t(owner.total);
                    }
                }
                xCounter++;
            }
        }
    }
    /** it changes Oscillators energy randomly
      */
    public synchronized void changee(){
        // Picks oscillator n in 0..9 and a level x uniform in [0, 10T). If x is below its energy
        // e, the oscillator loses de, and Oscillator.e clamps a result below zero to 0. Otherwise
        // it gains de with probability e^((e-x)/T), which is at most 1 because x >= e there. With
        // T=0.1, e=0.05 and x=0.2, the probability is e^-1.5, about 0.22.
        float x=(float)(10*T*random.nextFloat());
        int n=(int)(10*random.nextFloat());
        double e=oscs[n].e();
        if(x<e){
            oscs[n].e(e-de);
        }else{
        	if(random.nextFloat()<
        	Math.pow(Math.E, (e-x)/T)
        	){
        		oscs[n].e(e+de);
        	}
		}
        return;
    }
    public void run(){
        // Each call starts a new thread; isRunning is volatile, so the loop sees Stop's false.
        isRunning(true);
        thread=new myThread(this, data, context);
        thread.start();
    }
    public void realp(boolean p){
        for(int i=0; i<oscs.length; i++){
            oscs[i].realp(p);
        }
    }
    public void meshp(boolean p){
        for(int i=0; i<oscs.length; i++){
            oscs[i].meshp(p);
        }
    }
    public void isRunning(boolean p){
        isRunning=p;
    }
    public void t(double d){
        // Negative T becomes 0, and de tracks T at one tenth of it until de(double) overrides it.
        if(d<0) T=0;
        else
            T=d;
        de=T*0.1;
        // The oscillator radius is sqrt(2e) and energies are drawn with mean T, so each factor of
        // 100 in T grows the radius tenfold. The scale therefore drops by 10 per such factor. For
        // T=250, (int)(log 250/log 100)=1, giving scale 1.
        if(T>=100)
        	scale(10.0/Math.pow(10, (int)(Math.log(T)/ln100)));
        else
        	scale(10.0);
    }
    public double t(){
        return T;
    }
    public void scale(double d){
        for(int i=0; i<oscs.length; i++){
            oscs[i].scale(d);
        }
        pNorth.updateScale(d);
    }
    public void repaintOscs(){
        for(int i=0; i<oscs.length; i++){
            oscs[i].repaint();
        }
    }
    public void de(double v){
        de=v;
    }
    public double de(){
        return de;
    }
}
