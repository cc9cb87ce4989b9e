package com.dm0858.bianmin;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts a fresh stand-in API server (on a free port, holding its seed data only) and points the
 * JVM's HTTP proxy at it, so the app's requests to its own host names reach the server and no test
 * sees what another one posted.
 */
public class ServerHelper {

    private static StubServer server;

    public static synchronized StubServer start() throws Exception {
        // Stops the previous server so every start begins again from seed data.
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the OS pick a free port.
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Clearing this means no host name is kept out of the proxy.
        System.clearProperty("http.nonProxyHosts");
        return server;
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there), 10 s at most. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // The condition is checked after each idle, once the replies queued so far have run.
            if (condition.call()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
