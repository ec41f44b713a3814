package com.zensarel.hlg.host;

/** Starts the local stand-in server on 127.0.0.1 and sets the app's API URL settings to it. */
public final class Backend {
    private static Object server;

    private Backend() {}

    public static synchronized String start() throws Exception {
        Class<?> c = Class.forName("stubs.server.StubServer");
        if (server == null) server = c.getMethod("start", int.class).invoke(null, 0);
        String url = (String) c.getMethod("baseUrl").invoke(server);
        System.setProperty("hlg.api.url", url);
        System.setProperty("hlg.file.url", url);
        return url;
    }

    public static synchronized void stop() throws Exception {
        if (server != null) server.getClass().getMethod("stop").invoke(server);
        server = null;
    }
}
