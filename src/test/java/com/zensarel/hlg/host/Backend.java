package com.zensarel.hlg.host;

import app.base.FeatureConfig;
import stubs.server.StubServer;

/** Starts the local stand-in server on 127.0.0.1 and sets the app's API URL settings to it. */
public final class Backend {
    private static StubServer server;

    private Backend() {}

    public static synchronized String start() {
        if (server == null) server = StubServer.start(0);
        System.setProperty(FeatureConfig.AppEnvironment.KEY_API_URL, server.baseUrl());
        System.setProperty(FeatureConfig.AppEnvironment.KEY_FILE_URL, server.baseUrl());
        return server.baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }
}
