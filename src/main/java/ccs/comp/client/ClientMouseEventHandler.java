/*
 * Base class for the mouse-state handlers of a SelectableClient. Each handler keeps its owning
 * client, changes state through the client's transit, and reports events to the client's message
 * method with a null name. The default mouse methods do nothing.
 */
package ccs.comp.client;

import ccs.comp.event.MouseEventHandler;
import ccs.comp.event.MouseEventOwner;

//purpose:SelectableClient用マウスイベントハンドラの基底クラス
public abstract class ClientMouseEventHandler extends MouseEventHandler
implements SelectableClientConstant{
  
  protected SelectableClient client;
  protected ClientMouseEventHandler(){
    super(null);
  }
  
  /**
   * The owner must be a SelectableClient; any other owner prints an error and ends the JVM with
   * System.exit(0).
   */
  public ClientMouseEventHandler(MouseEventOwner sc){
    super(sc);
    if(!(sc instanceof SelectableClient)){
      System.out.println("Bad event owner.(ClientEventHandler.INIT)");
      System.exit(0);
    }
    client = (SelectableClient)sc;
  }
  
  public SelectableClient getParent(){
    return client;
  }
  
  protected void setParent(SelectableClient sc){
    client = sc;
  }
  
  /**
   * Returns the handler the client switches to, so callers can cast it and give it a start point.
   */
  protected ClientMouseEventHandler transit(String t){
    return getParent().transit(t);
  }
  
  protected void sendCancelMessage(){
    sendMessage(id_cancel,null);
  }
  
  protected void sendMessage(int n,Object obj){
    getParent().message(null,n,obj);
  }
  
  public void mouseDoubleClicked(int x,int y){
  }
  
  public void mouseClicked(int x,int y){
  }
  
  public void mousePressed(int x,int y){
  }
  
  public void mouseReleased(int x,int y){
  }
  
  public void mouseDragged(int x,int y){
  }
  
  public void mouseMoved(int x,int y){
  }
  
}
//end of ClientMouseEventHandler.java
