package com.dornelor.dribbly;

/**
 * Starts the stand-in game server and live-score socket (stubs/server) once per JVM and points the
 * app at them through the properties dribbly.server and dribbly.socket. Call it before the app's
 * classes are first used. The servers are loaded by the system class loader, so they run outside
 * Robolectric's sandbox (not instrumented, real clock) and are shared by every sandbox.
 */
public final class StubServers {

    /** Returns the game server's base URL. */
    public static String start() {
        try {
            String[] urls = (String[]) ClassLoader.getSystemClassLoader().loadClass("server.GameServer")
                    .getMethod("startOnce").invoke(null);
            System.setProperty("dribbly.server", urls[0]);
            System.setProperty("dribbly.socket", urls[1]);
            return urls[0];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
