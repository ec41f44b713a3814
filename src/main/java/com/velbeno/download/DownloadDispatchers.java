/*
 * Creates one shared dispatcher named "Default" that runs one task at a time, built the first time
 * getDefault is called.
 */
package com.velbeno.download;

public final class DownloadDispatchers {
    private static class DefaultHolder {
        public static final DownloadDispatcher dispatcher
                = new DownloadDispatcher("Default", 1);
    }

    public static final DownloadDispatcher getDefault() {
        return DefaultHolder.dispatcher;
    }
}
