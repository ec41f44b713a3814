// Stand-in for the video editor SDK's logger: writes to the platform log.
package com.kwai.video.editorsdk2.logger;

import android.util.Log;

public final class EditorSdkLogger {
    private static final String TAG = "EditorSdk2";

    private EditorSdkLogger() {}

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
