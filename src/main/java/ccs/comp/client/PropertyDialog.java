/*
 * Modal dialog that edits a SelectableComponent. The component supplies the centre panel, OK asks
 * it to apply its properties, and Cancel only closes the dialog. The dialog passes itself to
 * getDialogFace, so the face can call message with id_forbid or id_enable to turn OK off or on.
 * After the dialog closes, isSuccess tells the caller whether OK was accepted.
 */
package ccs.comp.client;

import ccs.comp.MessageListener;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PropertyDialog extends Dialog
    implements MessageListener,SelectableClientConstant{
    private Frame parentFrame;
    private Button  ok;
    private boolean success;
    private SelectableComponent component;
    /**
     * init reads these labels from inside the constructor, so a subclass field initializer that
     * changes them runs too late to affect the buttons.
     */
    protected String sok = "OK";
    protected String scancel = "CANCEL";
    
    public PropertyDialog(Frame parent,SelectableComponent com){
        this (parent,"Property Dialog",com);
    }
    
    public PropertyDialog(Frame parent,String title,SelectableComponent com){
        // Passing true makes the dialog modal, so showing it blocks until onOk or onCancel
        // disposes it.
        super(parent,title,true);
        component = com;
        parentFrame = parent;
        success = false;
        // component must be set before init, because init calls getDialogFace.
        init();
    }
    
    protected void init(){
        Panel p = new Panel();
        ok = new Button(sok);
        ok.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                onOk();
            }
        });
        p.add(ok);
        Button cancel = new Button(scancel);
        cancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                onCancel();
            }
        });
        p.add(cancel);
        // The "South" and "Center" names rely on Dialog's default BorderLayout.
        add("South",p);
        Component face = component.getDialogFace(this);
        // A null face shows a plain "no property" panel instead.
        if(face == null) face = getDefaultFace();
        add("Center",face);
        pack();
    }
    
    public boolean isSuccess(){
        return success;
    }
    
    /**
     * Only the id matters; str and some are ignored, and any other id leaves OK as it was.
     */
    public void message(java.lang.String str, int mes, java.lang.Object some){
        if(mes == SelectableComponent.id_forbid)
            ok.setEnabled(false);
        else if (mes == SelectableComponent.id_enable)
            ok.setEnabled(true);
        
    }
    
    protected void onOk(){
        // If setProperties rejects the input, the dialog stays open and success stays false.
        if(!component.setProperties())
            return;
        success = true;
        dispose();
    }
    
    protected void onCancel(){
        success = false;
        dispose();
    }
    
    protected Component getDefaultFace(){
        Panel p =  new Panel();
        p.setLayout(new FlowLayout(FlowLayout.CENTER,30,30));
        p.add(new Label("no property"));
        return p;
    }
}
//end of PropertyDialog.java
