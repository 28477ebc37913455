package ccs.comp.ngraph;

import ccs.math.MathVector;
import ccs.math.Vector2D;

import java.util.Vector;

/**
 * 2D data to which points are added, like a time series.
 * When the buffer is full, the oldest point is dropped.
 */
public class AdditiveData2D extends AbstractFixedData2D {
    private Vector points = new Vector();
    private int bufferSize;

    public AdditiveData2D() {
        this(1000);
    }

    public AdditiveData2D(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public synchronized void add(double x, double y) {
        points.addElement(new Vector2D(x, y));
        while (points.size() > bufferSize) points.removeElementAt(0);
        publish();
    }

    public synchronized void resetBuffer() {
        points.removeAllElements();
        publish();
    }

    public synchronized void setBufferSize(int size) {
        bufferSize = size;
        resetBuffer();
    }

    private void publish() {
        MathVector[] d = new MathVector[points.size()];
        points.copyInto(d);
        init(d);
    }
}
