package com.zensarel.hlg.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command's entry: points the app at the local stand-in server (stubs/server) through the API URL
 * setting, then runs the app under Robolectric in {@link AppSession}.
 */
public final class AppHost {
    public static void main(String[] args) throws Exception {
        String url = Backend.start();
        System.out.println("(stand-in server at " + url + ")");
        Result result = new JUnitCore().run(AppSession.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        Backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
