/*
 * Applet that reads unitNum, damp and density (defaults 10, 0.9, 0.7), builds a system through
 * Damp1.getMD and projects it every 80 steps.
 */
package ccs.phys.mdfw.plane;

import ccs.internet.CCSApplet;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.observer.Projector;

public class SimpleApplet1 extends CCSApplet{
  MDHS2D system;
  public void init(){
    int unitNum = getInteger("unitNum",10);
    double damp=getDouble("damp",0.9d);
    double density=getDouble("density",0.7);
    
    system=Damp1.getMD(density, unitNum,2.4,damp);
    
    SystemObserver ob=new Projector(this);
    ob.setObservationInterval(80);
    system.addObserver(ob);
  }
  public void start(){
    system.start();
  }
  /**
   * The run is stopped before it is finished.
   */
  public void stop(){
    system.stop();
    system.finish();
  }
}
