// Stand-in for the camera kit SDK's logger: writes to the platform log.
package com.kwai.video.kscamerakit.log;

import android.util.Log;

public final class KSCameraKitLog {
    private KSCameraKitLog() {}

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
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
