package ccs.phys.mdfw.controller;

/**
temperature controller.
*/
public interface TemperatureController {
     /**
     set target temperature.
     */
     public void setTemperature(double t);
     /**
     get target temperature.
     @return target temperature.
     */
     public double getTemperature();
}
