/*
 * Builds the applet's AWT control row and forwards each user action to the Selteno model. Start
 * launches the model's animation thread and Stop clears its running flag. Reset and Update both
 * push the T text field into the model first, and Reset then redraws the energies. Phase and Real
 * share a CheckboxGroup, so only the box that becomes selected acts, switching every oscillator's
 * display mode and repainting. The mesh box toggles the grid the same way.
 */
package selteno;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HoControlPanel extends Panel{
    Label lT, lScale;
    TextField tfT;
    Button bStart,
    bStop,
    bReset,
    bUpdate;
    Checkbox oPhase,
    oReal;
    CheckboxGroup oGroup;
    Checkbox cMesh;
    Selteno model;
    public HoControlPanel(Selteno model){
        this.model=model;
        add(bStart=new Button("Start"));
        bStart.addActionListener(new ActionListener(){
            	public void actionPerformed(ActionEvent evt){
                    HoControlPanel.this.model.run();
            	}
        }
        );
        add(bStop=new Button("Stop"));
        bStop.addActionListener(new ActionListener(){
            	public void actionPerformed(ActionEvent evt){
                    HoControlPanel.this.model.isRunning(false);
            	}
        }
        );
        add(bReset=new Button("Reset"));
        bReset.addActionListener(new ActionListener(){
            	public void actionPerformed(ActionEvent evt){
                    // The new T must reach the model before reset, because reset draws the fresh
                    // energies from T.
                    HoControlPanel.this.updateModel();
                    HoControlPanel.this.model.reset();
            	}
        }
        );
        add(bUpdate=new Button("Update"));
        bUpdate.addActionListener(new ActionListener(){
            	public void actionPerformed(ActionEvent evt){
                    HoControlPanel.this.updateModel();
            	}
        }
        );
        add(lT=new Label("T:"));
        add(tfT=new TextField(""+model.t()));
        oGroup=new CheckboxGroup();
        add(oPhase=new Checkbox("Phase", oGroup, true));
        oPhase.addItemListener(new ItemListener(){
            	public void itemStateChanged(ItemEvent e){
                    if(((Checkbox)e.getSource()).getState()){
                        HoControlPanel.this.model.realp(false);
                        HoControlPanel.this.model.repaintOscs();
                    }
            	}
        }
        );
        add(oReal=new Checkbox("Real", oGroup, false));
        oReal.addItemListener(new ItemListener(){
            	public void itemStateChanged(ItemEvent e){
                    if(((Checkbox)e.getSource()).getState()){
                        HoControlPanel.this.model.realp(true);
                        HoControlPanel.this.model.repaintOscs();
                    }
            	}
        }
        );
        add(cMesh=new Checkbox("mesh"));
        cMesh.addItemListener(new ItemListener(){
            	public void itemStateChanged(ItemEvent e){
                    HoControlPanel.this.model.meshp(((Checkbox)e.getSource()).getState());
                    HoControlPanel.this.model.repaintOscs();
            	}
        }
        );
        // Placeholder text that the model's first scale call replaces through updateScale.
        add(lScale=new Label("Scale:   x"));
    }
    public void updateModel(){
        // Non-numeric text makes Double.parseDouble throw NumberFormatException, which leaves T
        // unchanged.
        model.t(Double.parseDouble(tfT.getText()));
    }
    public void updateScale(double d){
        // Shows magnification relative to the default scale of 10: scale 10 gives "Scale: 1.0x"
        // and scale 1 gives "Scale: 10.0x".
        lScale.setText("Scale: "+ (10/d) +"x");
    }
}
