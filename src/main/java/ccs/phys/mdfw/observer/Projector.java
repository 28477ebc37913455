/*
 * Draws the system cell on an MDCanvas, either in its own window or inside a caller-supplied
 * panel. The panel constructors leave the frame null, so prepare and finish touch the window only
 * when one exists.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.WFrame;
import ccs.math.MathVector;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemCell;
import ccs.phys.mdfw.SystemObserver;

import java.awt.Panel;

public class Projector extends SystemObserver{
    
    private WFrame f;
    
    protected MDCanvas cv;
    
    /**
     * Defaults that stay in effect for Projector(Panel), which never sets the size itself.
     */
    protected int width = 500;
    protected int height = 500;
    
    public Projector(){
        this( 500, 500 );
    }
    
    /**
     * guiInit reads width and height, so both must be assigned before it runs.
     */
    public Projector( int width, int height ){
        
        this.width = width;
        this.height = height;
        
        f = new WFrame( "MD 2D obsever" );
        
        guiInit();
        f.add( "Center", cv );
        
        f.pack();
    }
    
    /**
     * Height keeps the cell's aspect ratio: size (20, 10) with width 500 gives height 250.
     */
    public Projector( MathVector size, int width ){
        this( width, (int)( width * size.v(1) / size.v(0) ) );
    }
    
    public Projector( MathVector size, int width, Panel panel ){
        
        this.width = width;
        this.height = (int)( width * size.v(1) / size.v(0) );
        
        guiInit();
        panel.add( cv );
    }
    
    /**
     * The canvas keeps the 500 by 500 default because this constructor sets no size.
     */
    public Projector( Panel panel ){
        
        guiInit();
        panel.add( cv );
    }

    public void setPeriodic( boolean periodic ){
        cv.setPeriodic( periodic );
    }

    protected void guiInit(){
        cv = new MDCanvas();
        cv.setSize( width, height );
    }
    
    public void observe( SimulationSystem sys ){
        SystemCell cell = sys.getSystemCell();
        cv.draw( cell );
        try{
            // The short pause after each redraw slows the run; an interruption is ignored.
            Thread.sleep( 10 );
        }catch( Exception ex ){}
    }
    
    public void prepare( SimulationSystem sys ){
        if( f!=null ) f.show();
        SystemCell cell = sys.getSystemCell();
        cv.draw( cell );
    }
    
    public void finish( SimulationSystem sys ){
        if( f!=null ) f.dispose();
    }

}
