package com.zensarel.hlg.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command's entry: points the app at the local stand-in server (stubs/server) through the API URL
 * setting, then runs the app under Robolectric in {@link AppSession} ({@link DebugAppSession}, a debug build, with --debug).
 */
public final class AppHost {
    public static void main(String[] args) throws Exception {
        String url = Backend.start();
        System.out.println("(stand-in server at " + url + ")");
        boolean debug = java.util.Arrays.asList(args).contains("--debug");
        Result result = new JUnitCore().run(debug ? DebugAppSession.class : AppSession.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        Backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
