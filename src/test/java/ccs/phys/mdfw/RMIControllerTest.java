/*
 * Starts a second JVM that runs this class's main, which registers a simulation controller in the
 * local RMI registry, then drives that controller remotely. The test reads the server's merged
 * output until the activation line, looks the controller up, starts the simulation, stops it after
 * simulated time 0.05 and checks that a particle moved. The finally block destroys the server and
 * waits for it; main also exits on its own after a minute.
 */
package ccs.phys.mdfw;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.rmi.registry.LocateRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** job 28: the RMI controller, served by a JVM of its own on the loopback registry. */
public class RMIControllerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** the server: a 2D LJ system under UMD.buildRMIControleer, alive until killed. */
    public static void main(String[] args) throws Exception {
        // The registry name ccs-md must match the lookup in the test.
        UMD.buildRMIControleer(null, "ccs-md",
                               ccs.phys.mdfw.plane.SCSimple1.getMD(0.0025, 1, 0.8, 13, 3.2));
        // Keeps the server alive for 60 s so the client has time to work, then exits.
        Thread.sleep(60000);
        System.exit(0);
    }

    @Test
    public void controllerOverLoopback() throws Exception {
        File policy = tmp.newFile();
        FileWriter w = new FileWriter(policy);
        // The policy file grants every permission to the child JVM, which is started with a
        // security manager allowed.
        w.write("grant { permission java.security.AllPermission; };\n");
        w.close();
        Process server = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Djava.security.manager=allow", "-Djava.security.policy=" + policy.getPath(),
            "-Djava.rmi.server.hostname=127.0.0.1",
            "-cp", System.getProperty("java.class.path"), getClass().getName())
            .redirectErrorStream(true).start();
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("RMI controller is activated")) ;
            // A null line means the server's output ended before the activation message was
            // printed.
            assertNotNull(line);
            SimulationController c = (SimulationController)
                LocateRegistry.getRegistry("127.0.0.1", 1099).lookup("ccs-md");
            // The controller starts out stopped, with the 195 particles of this lattice.
            assertTrue(c.isStoped());
            SystemCell before = c.getSystemCell();
            assertEquals(195, before.getParticleNumber());
            c.start();
            while (c.getCurrentTime() < 0.05) Thread.sleep(50);
            c.stop();
            while (!c.isStoped()) Thread.sleep(50);
            SystemCell after = c.getSystemCell();
            // A nonzero nearest-image distance between the first particle's old and new positions
            // shows the simulation advanced.
            assertTrue(after.getNearestLength(before.getParticles()[0].getPos(),
                                              after.getParticles()[0].getPos()) > 0);
            c.finish();
        } finally {
            // destroy followed by waitFor keeps the server JVM from outliving the test.
            server.destroy();
            server.waitFor();
        }
    }
}
