// Stand-in for the Hodor cache SDK's settings: the media and resource cache directories under the app's cache
// directory, and the tunables the debug panel shows and changes (kept in memory).
package com.kwai.video.hodor;

import android.content.Context;

import com.kwai.middleware.azeroth.Azeroth;

import java.io.File;

public final class HodorConfig {
    private static volatile long sCacheV2ScopeMaxBytes = 1024 * 1024;
    private static volatile int sHodorQueueMode = 1;
    private static volatile int sTcpMaxConnects = 4;
    private static volatile boolean sCronetForAllTask;

    private HodorConfig() {}

    static File dir(int directory) {
        Context context = Azeroth.get().getContext();
        File dir = new File(context.getCacheDir(), directory == 0 ? "hodor/media" : "hodor/resource");
        dir.mkdirs();
        return dir;
    }

    public static String getMediaDirFullPath() {
        return dir(0).getAbsolutePath();
    }

    public static String getResourceDirFullPath() {
        return dir(1).getAbsolutePath();
    }

    public static long getMediaDirAvialbleMB() {
        return dir(0).getUsableSpace() / (1024 * 1024);
    }

    public static long getCacheV2ScopeMaxBytes() {
        return sCacheV2ScopeMaxBytes;
    }

    public static void setCacheV2ScopeMaxBytes(long bytes) {
        sCacheV2ScopeMaxBytes = bytes;
    }

    public static void setHodorQueueMode(int mode) {
        sHodorQueueMode = mode;
    }

    public static int getTcpMaxConnects() {
        return sTcpMaxConnects;
    }

    /** Sets the connection limit (at least 1) and returns the value in force. */
    public static int setTcpMaxConnects(int connects) {
        sTcpMaxConnects = Math.max(1, connects);
        return sTcpMaxConnects;
    }

    public static boolean isCronetEnalbedForAllTask() {
        return sCronetForAllTask;
    }

    public static void enalbeCronetForAllTask(boolean enable) {
        sCronetForAllTask = enable;
    }
}
