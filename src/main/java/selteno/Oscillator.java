package selteno;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/** Oscillator is a Panel shows sin wave.
  * changes area by energy e.
  * t() requests the time of the wave.
  * t(num) changes time of the wave.
  * e() requests dynamic energy of the wave.
  * e(num) changes dynamic energy of the wave.
  * phi() requests initial phase difference of the wave.
  * phi(num) changes initial phase difference of the wave.
  * meshp(boolean) changes mesh mode.
  * realp(boolean) changes real mode.
  * scale(double) changes scale of area.
  * scale() requests scale of area.
  */
public class Oscillator extends Panel{
    double t=0.0;
    double phi;
    double e;
    double r;
    boolean meshp;
    boolean realp;
    int dr=9;
    double scale;
    Image offscreen;
    public Oscillator(){
        this(0.0, 10.0, false, false, 10);
    }
    public Oscillator(double phi, double e){
        this(phi, e, false, false, 10);
    }
    public Oscillator(double phi, double e, boolean realp, boolean meshp,
    int defaultScale){
        this.realp=realp;
        this.meshp=meshp;
        this.scale=defaultScale;
        this.phi=phi;
        e(e);
    }
    public double e(){
        return e;
    }
    public void e(double e){
        // Negative energies are stored as zero.
        if(e<0.0) this.e=0.0;
        else this.e=e;
        // Amplitude for energy e is r=sqrt(2e), so e=r*r/2; e=2 gives r=2.
        r=Math.pow(2*e, 0.5);
    }
    public double phi(){
        return phi;
    }
    public void phi(double p){
        phi=p;
    }
    public double t(){
        return t;
    }
    public void t(double t){
        this.t=t;
    }
    public void meshp(boolean b){
        meshp=b;
    }
    public void realp(boolean b){
        realp=b;
    }
    public double scale(){
        return scale;
    }
    public void scale(double s){
        scale=s;
    }
    public Dimension getPreferredSize(){
        return (new Dimension(100, 100));
    }
    public Dimension getMinimumSize(){
        return getPreferredSize();
    }
    public void paint(Graphics g){
        Dimension size=getSize();
        if(offscreen==null)
            offscreen=createImage(size.width, size.height);
        Graphics os=offscreen.getGraphics();
        super.paint(os);
	int originX=size.width/2, originY=size.height/2;
        int x,y;
        if(meshp){
            os.setColor(Color.lightGray);
            // Grid lines every 10 pixels, mirrored out from the centre.
            for(int i=0; i<originX; i+=10){
                os.drawLine(originX+i, 0, originX+i,
                size.height);
                os.drawLine(originX-i, 0, originX-i,
                size.height);
                os.drawLine(0, originY+i,
                size.width, originY+i);
                os.drawLine(0, originY-i,
                size.width, originY-i
                );
            }
            os.setColor(Color.black);
        }
        os.drawLine(0, originY, size.width, originY);
	// The dot moves on a circle of radius scale*r; screen y grows downward, hence the minus, so at
	// t+phi=0 the dot sits at the top.
	x=(int)(scale*r*Math.sin(t+phi));
        // In real mode only the horizontal projection is drawn, with no circle or vertical axis.
        if(realp)  y=0;
	else{
                os.drawLine(originX, 0, originX, size.height);
		y=(int)(-scale*r*Math.cos(t+phi));
                os.setColor(Color.gray);
                os.drawOval(originX-(int)(scale*r), originY-(int)(scale*r),
                (int)(scale*2*r), (int)(scale*2*r)
                );
        }
        os.setColor(Color.blue);
        // dr/2 is 4, which centres the 9-pixel dot on its point.
        os.fillOval(originX+x-dr/2, originY+y-dr/2, dr, dr);
        g.drawImage(offscreen, 0, 0, null);
        os.dispose();
        // The buffer is dropped after every paint, so the next paint makes one that matches the
        // current size.
        offscreen=null;
    }
}
