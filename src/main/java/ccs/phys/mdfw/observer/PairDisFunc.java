/*
 * Builds a time-averaged pair distribution function g(r) from a histogram of particle-pair
 * distances. prepare fixes the bin width from the cell's first size component, and each observe
 * adds every ordered pair of particles to the shared histogram and bumps the observation count.
 * getPlotContext must be called to create the plot arrays before observe will refresh them. finish
 * normalises the same histogram and writes it to a file when a name was given.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.PlotData2D;
import ccs.comp.ngraph.XYData2D;
import ccs.comp.ngraph.d2.LinePlotter;
import ccs.lang.EasyWriter;
import ccs.math.Vector2D;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.SystemObserver;

public class PairDisFunc extends SystemObserver{

    /**
     * Number of observe calls so far; the averaging in updatePlotData and finish divides by it.
     */
    private int investTime = 0;
    private int histNum = 400;
    private int[] hist1 = new int[histNum];
    private double dr;
    
    private String filename;
    private Particle[] particles;
    private SystemCell cell;
    private int num;
    
    private PlotContext2D plotContext;
    private PlotData2D plotData;
    private Vector2D dataArray[];

    public PairDisFunc( String filename ){
        this.filename = filename;
    }
    
    public void prepare( SimulationSystem sys ){
        cell = sys.getSystemCell();
    
        particles = cell.getParticles();
        num = particles.length; 

        // With a first size component of 20 this gives dr = 0.05, so the histogram spans distances
        // 0 to 20.
        dr = cell.getSize().v(0) / histNum;
    }

    public void observe( SimulationSystem sys ) {
        cell = sys.getSystemCell();
        particles = cell.getParticles();
        // The normalisation uses the count fixed in prepare, so a changed particle number would
        // make the histogram meaningless.
        if( num != particles.length ){
            throw new RuntimeException( "Particle number is changed! [" + num + " -> " + particles.length + "]" );
        }

        investTime++;
        for(int ct=0; ct<num; ct++){
            // Every particle serves as a centre against all others, so each unordered pair lands
            // in the histogram twice.
            count( ct, 0, num, hist1 );
        }
        updatePlotData();    
    }
    
    private void count( int center, int st, int ed, int[] hist ){
        Particle sp = particles[center];
        for(int i=st; i<ed; i++){
            if( i==center ) continue;
            Particle tp = particles[i];
            double r = cell.getNearestLength( sp.getPos(), tp.getPos() );
            // Negative results from getNearestLength and distances past the first size component
            // are left out of the histogram.
            if( r<0 ) continue;
            if( r>cell.getSize().v(0) ) continue;
            // With dr = 0.05, a distance of 1.23 falls into bin 24.
            int bin = (int)( r/dr );
            hist[bin]++;
        }
    }

    private void updatePlotData(){
        // Without a prior getPlotContext call, dataArray does not exist, so plotting is skipped.
        if( plotContext==null ) return;
        // dens holds num/V times the shell factor 4πdr, so dividing by it and by r² gives the
        // count expected from a uniform density.
        double dens = (double)num / cell.getVolume() * 4 * Math.PI * dr;
        // Bin 0 is skipped because r = 0 would divide by zero.
        for(int i=1; i<histNum; i++){
            double r = dr *i;
            // Dividing further by (num-1) and by investTime turns the summed count into an average
            // per pair and per observation.
            double g = (double)hist1[i] / dens / r / r  / (num-1) / investTime;
            dataArray[i].set( r, g );
        }
        plotContext.updatePlotter();
    }

    public PlotContext2D getPlotContext(){
        plotContext = new PlotContext2D();

        dataArray = new Vector2D[histNum];
        for( int i=0; i<dataArray.length; i++ ){
            dataArray[i] = new Vector2D( 0, 0 );
        }
        plotData = new XYData2D( dataArray );
        plotData.setDataName( "Pair Dist. Func." );
        plotContext.addPlotter( new LinePlotter( plotData ) );

        return plotContext;
    }

    public void finish( SimulationSystem sys ){
        // No file name means nothing is written.
        if( filename==null ) return;
        double dens = (double)num / cell.getVolume() * 4 * Math.PI * dr;

        EasyWriter out = new EasyWriter( filename );
        for(int i=1; i<histNum; i++){
            double r = dr* i;
            double g = (double)hist1[i] / dens / r / r  / (num-1) / investTime;
            out.println( ""+r +"\t"+g );
        }
        out.flush();
        out.close();
    } 
}
