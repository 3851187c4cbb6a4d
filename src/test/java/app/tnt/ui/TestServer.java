/*
 * Starts one shared stub server per Robolectric sandbox on a free port, and gives tests a polling
 * wait that pumps the main looper. Every call to start returns the same server but reapplies its
 * URL and reloads the endpoints. This also undoes a test that pointed the app elsewhere.
 */
package app.tnt.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.TntStubServer;

/**
 * The stub server for the tests: started once (per test class loader, i.e. per Robolectric
 * sandbox) on a free localhost port, with tnt.server.url and ApiEndpoints pointed at it.
 */
public final class TestServer {

    private static TntStubServer server;

    /** Call in a static initializer of each test class that needs the server, before the app starts. */
    public static synchronized TntStubServer start() {
        if (server == null) {
            try {
                // Port 0 makes the system choose a free port, which is read back through getPort.
                server = TntStubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("tnt.server.url", "http://localhost:" + server.getPort() + "/");
        ApiEndpoints.load();
        // Robolectric makes the application (whose onCreate starts the network manager) before it
        // initialises the test class: start the manager again on the server's address.
        if (TntNetworkManager.getInstance() != null) {
            // init builds the manager again, so it picks up the endpoints just reloaded.
            TntNetworkManager.init(RuntimeEnvironment.getApplication());
        }
        return server;
    }

    /** Idles the main looper (where Retrofit answers) until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        // A wall-clock budget of 10000 ms. Each pass idles the main looper so posted callbacks can
        // run, then sleeps 5 ms to give background network threads time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
