/*
 * Runs StatusServer in a child JVM. The first launch posts to it, turns ads on and stores "1"
 * under the app id. A later startApp reads the stored flag without another request.
 */
package sms;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class StatusTest {

    @Test
    public void firstLaunchAsksTheServerAndLaterStartsReadTheStoredFlag() throws Exception {
        // The freed port is bound by the server and serves as the app's HTTP proxy port.
        int port = Phone.closedPort();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "stubs/StatusServer.java", String.valueOf(port), "YOUR_APP_ID")
                .redirectErrorStream(true).start();
        try {
            final List<String> log = new CopyOnWriteArrayList<>();
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            new Thread(() -> out.lines().forEach(log::add)).start();
            // The server prints a line once it is listening; waiting for that line keeps the
            // launch from racing the bind.
            Phone.waitFor(() -> !log.isEmpty());

            Midlet midlet = Phone.launch(port);
            assertTrue(Midlet.adStatus);
            assertEquals("1", SettingsStore.getValue("YOUR_APP_ID"));
            // The log holds two lines: one for listening and one for the single status request.
            assertEquals(2, log.size());

            Midlet.adStatus = false;
            midlet.startApp();
            assertTrue(Midlet.adStatus);
            // After adStatus is reset, startApp sets it again from the stored value, and the log
            // stays at two lines.
            assertEquals("no second request", 2, log.size());
        } finally {
            server.destroy();
        }
    }
}
