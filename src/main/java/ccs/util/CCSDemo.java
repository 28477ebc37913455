/*
 * Builds a tabbed demo UI that runs either as an applet through init or standalone in a frame
 * through main, with 3D, graph and molecular-dynamics pages. The simulation page holds its own
 * inner tabs, each showing a simulation system drawn by a Projector observer. Two listeners tie
 * tab changes to the simulations: leaving the outer Simulation tab stops both systems, entering it
 * selects the first inner page and starts its system, and switching inner pages runs only the one
 * shown. The static fields keyList, mdSystems, simPage and simlationKey are filled while the
 * panels are built and are read later by the listeners.
 */
package ccs.util;

import ccs.comp.MessageListener;
import ccs.comp.TabPanel;
import ccs.comp.WFrame;
import ccs.comp.d3.Test;
import ccs.comp.ngraph.Test3D;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;
import ccs.phys.mdfw.observer.Projector;
import ccs.phys.mdfw.plane.CPSS2D;
import ccs.phys.mdfw.plane.Damp1;
import ccs.phys.mdfw.plane.MDHS2D;
import ccs.phys.mdfw.plane.SCSimple1;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;

public class CCSDemo extends Applet {

    public void init() {
        add("Center", getMainPanel());
    }

    public static void main(String[] args) {

        System.out.println("CCS 1.0,  2002-2003 (C) EXAMPLE Author");
        Frame f = new WFrame("CCS demo applet");
        f.add("Center", getMainPanel());
        f.setSize(600, 660);
        f.show();

    }

    private static Component getMainPanel() {

        TabPanel tab = new TabPanel();

        tab.addPage(Test.getDemo(), "3D Lib");
        tab.addPage(Test3D.getDemo(), "3D Graph");
        tab.addPage(ccs.comp.ngraph.Test.getDemo(), "2D Graph");
        // getDemoMD fills simPage, keyList and mdSystems, and simlationKey holds the key addPage
        // returned, which the listener later compares against the selected page.
        simlationKey = tab.addPage(getDemoMD(), "Simulation");

        tab.addMessageListener(simPageChangeListener);

        return tab;
    }

    // stops all simulations when leaving the simulation tab
    private static MessageListener simPageChangeListener = new MessageListener() {

        public void message(String mes, int cd, Object obj) {
            // The cast requires obj to be a String page key; any other key means the outer tab
            // left the simulation page.
            if (!simlationKey.equals((String) obj)) {

                for (int i = 0; i < mdSystems.length; i++) {
                    mdSystems[i].stop();
                }
                return;
            }

            // Entering the tab always resets to the first inner page and starts only its system,
            // mdSystems[0].
            simPage.change(keyList[0]);
            mdSystems[0].start();
        }
    };

    private static TabPanel simPage;

    private static String simlationKey;

    private static Component getDemoMD() {
        simPage = new TabPanel();

        keyList[0] = simPage.addPage(getDemoMD2DHS(), "2D Hard Sphere");
        keyList[1] = simPage.addPage(getDemoMD2DLJ(), "2D LJ fluid");

        simPage.addMessageListener(pageChangeListener);

        return simPage;
    }

    /**
     * keyList[i] and mdSystems[i] describe the same inner page; both arrays are sized for exactly
     * the two simulation pages.
     */
    private static String keyList[] = new String[2];

    private static SimulationSystem[] mdSystems = new SimulationSystem[2];

    // runs only the simulation of the selected page
    private static MessageListener pageChangeListener = new MessageListener() {
        public void message(String mes, int cd, Object obj) {

            for (int i = 0; i < keyList.length; i++) {

                // Every system is stopped before the matching one is started, so at most one runs
                // after a page change.
                mdSystems[i].stop();

                if (!keyList[i].equals((String) obj)) continue;
                mdSystems[i].start();
            }
        }
    };

    private static Component getDemoMD2DHS() {

        double density = 0.65;

        int unitNum = 12;
        double subcellSize = 2.2;

        MDHS2D md = Damp1.getMD(density, unitNum, subcellSize, 0.9);

        Panel panel = new Panel();
        SystemObserver ob = new Projector(panel);
        ob.setObservationInterval(10);
        md.addObserver(ob);

        // Slot 0 matches keyList[0], the hard-sphere page, which is how both listeners find this
        // system.
        mdSystems[0] = md;

        md.start();
        md.stop();

        return panel;
    }

    private static Component getDemoMD2DLJ() {

        double h = 0.0025;
        int unitNum = 13;
        double subcellSize = 2.6;
        double temp = 1.4;
        double density = 0.75;

        CPSS2D md =
            SCSimple1.getMD(h, temp, density, unitNum, subcellSize);

        Panel panel = new Panel();
        SystemObserver ob = new Projector(panel);
        ob.setObservationInterval(6);
        md.addObserver(ob);

        // Slot 1 matches keyList[1], the LJ fluid page.
        mdSystems[1] = md;

        md.start();
        md.stop();

        return panel;

    }

}
