package com.dm0858.bianmin;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the stand-in API server once (on a free port) and points the JVM's HTTP proxy at it, so the
 * app's requests to its own host names reach the server.
 */
public class ServerHelper {

    private static StubServer server;

    public static synchronized StubServer ensureStarted() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set on every call: each Robolectric sandbox loads this class anew, and the proxy must
        // lead to the server of the caller's sandbox.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.clearProperty("http.nonProxyHosts");
        return server;
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there), 10 s at most. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
