package com.dm0858.bianmin;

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
}
