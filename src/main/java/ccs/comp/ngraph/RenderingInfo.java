package ccs.comp.ngraph;

public interface RenderingInfo {
    /**
     * Obtains the plot context.
     */
    public PlotContext getPlotContext();
}
