/*
 * Adds a scale field and a settable debug label to the control panel; updateModel runs the base
 * update, then sends the parsed scale to the model.
 */
package selteno;

import java.awt.Dimension;
import java.awt.Label;
import java.awt.TextField;

public class HoDebugPanel extends HoControlPanel{
    Label lScale,
    lD;
    TextField tfScale;
    public HoDebugPanel(Selteno model){
        super(model);
        add(lScale=new Label("Scale"));
        add(tfScale=new TextField(""));
        add(lD=new Label("this is a debug text"));
    }
    public Dimension getMinimumSize(){
        return new Dimension(700, 100);
    }
    public void updateModel(){
        super.updateModel();
        // Empty or non-numeric text throws NumberFormatException.
        model.scale(Double.parseDouble(tfScale.getText()));
    }
    public void setDebugText(String str){
        lD.setText(str);
    }
}
