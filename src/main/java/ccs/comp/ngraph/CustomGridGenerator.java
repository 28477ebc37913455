/*
 * Places grid marks at start plus whole multiples of delta, keeping those strictly inside the
 * requested range and labeling each with the default number format.
 */
package ccs.comp.ngraph;

import java.util.Vector;

public class CustomGridGenerator implements GridGenerator {
    private double start,delta;
    public static final int GRID_LIMIT_NUMBER = 100;
    public CustomGridGenerator(double start,double delta) {
	this.start = start;
	this.delta = delta;
    }
    public CustomGridGenerator(double start,double end,int number) {
	this.start = start;
	// Spacing so that number marks span start to end: start 0, end 10, number 6 gives delta 2.
	this.delta = (end-start)/(number-1);
    }
    public GridInfo[] getGridInfo(double sx,double ex,boolean log) {
	Vector infoList = new Vector();
	// Only the first GRID_LIMIT_NUMBER multiples are tried, and the log flag has no effect.
	for(int i=0;i<GRID_LIMIT_NUMBER;i++) {
	    double x = start+delta*i;
	    // The strict comparisons drop marks that fall exactly on sx or ex.
	    if(sx<x&&x<ex)
		infoList.addElement(new StringGridInfo(x,ccs.comp.ngraph.UPlotData.defaultNumberFormat(x)));
	}
	GridInfo[] infos = new GridInfo[infoList.size()];
	for(int i=0;i<infos.length;i++) {
	    infos[i] =(GridInfo) infoList.elementAt(i);
	}
	return infos;
    }
}
