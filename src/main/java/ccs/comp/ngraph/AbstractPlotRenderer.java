/*
 * Base renderer that registers itself with its PlotContext when built and, on update, asks its
 * parent PlotComponent to repaint.
 */
package ccs.comp.ngraph;

import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class AbstractPlotRenderer implements PlotRenderer {
    private PlotComponent plotComponent;
    private PlotContext plotContext;
   
    protected AbstractPlotRenderer(PlotContext context) {
        // Register to the context
        this.plotContext = context;
        // Registration runs inside the constructor, so the context holds this renderer before any
        // subclass fields are set.
        plotContext.addRenderer(this);
    }  
    
    public final PlotContext getPlotContext() {
        return plotContext;
    }    
    
    protected final PlotComponent getPlotComponent() {
        return plotComponent;
    }

    public abstract void paint(Graphics g,Rectangle area);
    public final void setParentComponent(PlotComponent plotComponent) {
        this.plotComponent = plotComponent;
    }    
    
    // Redraw this renderer
    public final void update() {
        // setParentComponent must come first; before it, plotComponent is null and this call
        // throws NullPointerException.
        plotComponent.repaintOrder();
    }    
}
