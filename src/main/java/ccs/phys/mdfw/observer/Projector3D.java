/*
 * Shows the particles as 3D circles inside a wire cube, in a frame of its own or inside a given
 * panel. The constructor builds the scene, camera, mouse control and renderers. prepare maps every
 * particle position from cell coordinates into the cube from -scale to scale and adds one circle
 * per particle. Each observe moves those circles to the new positions, refreshes the scene and
 * pauses briefly so the motion can be watched.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.WFrame;
import ccs.comp.d3.AWTRendererComponent;
import ccs.comp.d3.AbstractRenderer;
import ccs.comp.d3.Camera;
import ccs.comp.d3.CircleObject;
import ccs.comp.d3.DefaultCamera;
import ccs.comp.d3.MouseCameraController;
import ccs.comp.d3.MouseDynamicRendererChanger;
import ccs.comp.d3.ParallelLight;
import ccs.comp.d3.PrimitiveObjectMaker;
import ccs.comp.d3.RendererComponent;
import ccs.comp.d3.SceneContext;
import ccs.comp.d3.SubjectiveRenderer;
import ccs.comp.d3.WireRenderer;
import ccs.math.MathVector;
import ccs.math.Vector3D;
import ccs.math.VectorQD;
import ccs.phys.mdfw.Particle;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

import java.awt.Color;
import java.awt.Component;
import java.awt.Panel;

public class Projector3D extends SystemObserver{
    
    private WFrame f;
    
    protected SceneContext scene;
    
    private int width = 500;
    private int height = 500;
    
    /**
     * Half the edge length of the drawn cube; particle coordinates are mapped into the range
     * -scale to scale.
     */
    protected double scale = 4;
    
    private MouseDynamicRendererChanger changer;
    
    protected Particle particles[];
    protected CircleObject[] objects;
    
    protected MathVector size;
    
    public Projector3D( int width, int height ){
        
        this.width = width;
        this.height = height;
        
        f = new WFrame( "MD 3D obsever" );
        f.add( guiInit() );
        f.pack();
        f.show();        
    }
    
    public Projector3D( MathVector size, int width, Panel panel ){
        this.width = width;
        // Height follows the cell's aspect ratio: width 400 with a 10 by 5 cell gives height 200.
        this.height = (int)( width * size.v(1) / size.v(0) );
        panel.add( guiInit() );
    }

    private Component guiInit(){
        // The scene must exist before the renderers are created, because they are built around it.
        makeScene();
        return initRendererComponent().getComponent();
    }

    private void makeScene(){
        scene = new SceneContext( false );
        scene.addLight( new ParallelLight( new Vector3D( 1.2, 1.0, 1.0 ), 1 ) );
        
        // Entries 0 to 3 form the face at z = -scale and entries 4 to 7 the face at z = +scale, in
        // matching order.
        VectorQD[] edges = {
            new VectorQD( -scale, -scale, -scale ), new VectorQD( scale, -scale, -scale ),  new VectorQD( scale, scale, -scale ), new VectorQD( -scale, scale, -scale ),
            new VectorQD( -scale, -scale, scale ),  new VectorQD( scale, -scale, scale ),  new VectorQD( scale, scale, scale ),  new VectorQD( -scale, scale, scale ),
        };
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[0], edges[1], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[1], edges[2], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[2], edges[3], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[3], edges[0], Color.black ) );

        scene.addObject( PrimitiveObjectMaker.thinLine( edges[4], edges[5], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[5], edges[6], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[6], edges[7], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[7], edges[4], Color.black ) );

        // These four lines join each corner of one face to the matching corner of the other face,
        // completing the 12 edges of the cube.
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[0], edges[4], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[1], edges[5], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[2], edges[6], Color.black ) );
        scene.addObject( PrimitiveObjectMaker.thinLine( edges[3], edges[7], Color.black ) );

    }
    
    public void setMovingRenderer( AbstractRenderer renderer ){
        // The renderer being replaced is first removed from the scene, and then the new one is
        // bound to it; changer is set up in the constructor, so this can be called at any time
        // afterwards.
        scene.removeRenderer( changer.getMovingRenderer() );
        renderer.setSceneContext( scene );
        changer.setMovingRenderer( renderer );
    }

    public void setSteadyRenderer( AbstractRenderer renderer ){
        scene.removeRenderer( changer.getSteadyRenderer() );
        renderer.setSceneContext( scene );
        changer.setSteadyRenderer( renderer );
    }

    private RendererComponent initRendererComponent(){
        Camera camera = new DefaultCamera();

        AWTRendererComponent rendererComponent = new AWTRendererComponent( width, height );
        
        MouseCameraController mcCtrl = new MouseCameraController( camera );
        mcCtrl.setupComponent( rendererComponent );

        // The camera is shared by the mouse controller and the renderer changer, so both act on
        // the same view.
        changer = new MouseDynamicRendererChanger( new SubjectiveRenderer( scene ), new WireRenderer( scene ), camera, rendererComponent );
        rendererComponent.addMouseListener( changer );
        
        return rendererComponent;
    }
    
    public void prepare( SimulationSystem sys ){
        
        size = sys.getSystemCell().getSize();
        particles = sys.getSystemCell().getParticles();
        // One circle is made per particle present now; observe later walks this array, so it
        // assumes the particle count stays the same.
        objects = new CircleObject[particles.length];
        for(int i=0; i<objects.length; i++){
            VectorQD pos = new VectorQD( particles[i].getPos() );
            // Each axis is divided by its own cell length to give 0 to 1, shifted to -0.5 to 0.5,
            // then stretched by 2*scale: with scale 4 and a cell length of 10, x = 7.5 maps to
            // 2.0.
            pos.x /= size.v(0);
            pos.y /= size.v(1);
            pos.z /= size.v(2);
            // TODO Consider non rectangular cell..
            pos.x -= 0.5;
            pos.y -= 0.5;
            pos.z -= 0.5;
            pos.x *= scale * 2;
            pos.y *= scale * 2;
            pos.z *= scale * 2;
            // The diameter is scaled by the x cell length only, so 1.0 in a cell 10 wide becomes
            // 0.8; particle 0 gets red as its second color and all others gray.
            objects[i] = new CircleObject( pos, particles[i].getDiameter() / size.v(0) * scale *2, Color.blue, (i==0) ? Color.red : Color.gray );
            scene.addObject( objects[i] );
        }
        scene.updateObjects();
    }
    
    public void observe( SimulationSystem sys ){
        particles = sys.getSystemCell().getParticles();
        VectorQD pos = new VectorQD();
        for(int i=0; i<objects.length; i++){
            // A single vector is reused for every particle and overwritten each time.
            pos.substitute( particles[i].getPos() );
            pos.x /= size.v(0);
            pos.y /= size.v(1);
            pos.z /= size.v(2);
            pos.x -= 0.5;
            pos.y -= 0.5;
            pos.z -= 0.5;
            pos.x *= scale * 2;
            pos.y *= scale * 2;
            pos.z *= scale * 2;
            objects[i].setPosition( pos );
        }
        scene.updateConfigration();
        try{
            // The 50 ms pause per observe slows the simulation down so the motion can be seen.
            Thread.sleep( 50 );
        }catch( Exception ex ){}
    }
    
    public void finish( SimulationSystem sys ){
    }

}
