package ccs.phys.mdfw.controller;

/**
interface for acsessing the thermal variables for temperature controller.
*/
public interface ThermalVariable {
    /**
    variable s.
    */
    public double getS();
    /**
    diff. of variable s.
    */
    public double getDS();
}
