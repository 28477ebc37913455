/*
 * Supplies a title and a 2D plot context for live plotting.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.ngraph.PlotContext2D;

public interface RealTimeMonitor{
    public String getTitle();
    public PlotContext2D getPlotContext();
}
