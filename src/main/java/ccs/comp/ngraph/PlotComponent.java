package ccs.comp.ngraph;

import ccs.math.RealRange;

import java.awt.Component;

public interface PlotComponent  {
    
    /**
     * Called when some setting values of renderers has been changed,
     * or some one gives to order the re-plot.
     */ 
    public void repaintOrder();
    
    /**
     * Obtains the plot component.
     */ 
    public Component getComponent();
    
    /**
     * Adds a renderer.
     */ 
    public void addRenderer(PlotRenderer renderer,RealRange region);
    
    /**
     * Adds the plot renderer, for any region.
     */
    public void addRenderer(PlotRenderer renderer);
}
