/*
 * Process-wide static store for the application context and the download directory. holdContext
 * keeps the application context of what it is given, not the passed context itself. Both getters
 * return null until the matching hold method runs.
 */
package com.velbeno.download;

import android.content.Context;

import java.io.File;

public final class DownloadConfigHolder {
    public static Context sContext;
    public static File sDownloadDir;

    public static void holdContext(Context context) {
        DownloadConfigHolder.sContext = context.getApplicationContext();
    }

    public static void holdDownloadDir(File downloadDir) {
        DownloadConfigHolder.sDownloadDir = downloadDir;
    }

    public static Context getContext() {
        return DownloadConfigHolder.sContext;
    }

    public static File getDownloadDir() {
        return DownloadConfigHolder.sDownloadDir;
    }
}
