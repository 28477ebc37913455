package ccs.phys.mdfw.controller;

import java.awt.Panel;

/**
interface for GUI configuration.
*/
public interface GUIControllable {
    /**
    return the component for configuration
    */
    public Panel getComponent();
}
