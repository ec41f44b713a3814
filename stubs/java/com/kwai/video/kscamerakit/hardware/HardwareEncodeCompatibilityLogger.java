// Stand-in for the camera kit SDK's logger of hardware-encode test results: writes them to the platform log.
package com.kwai.video.kscamerakit.hardware;

import android.util.Log;

public final class HardwareEncodeCompatibilityLogger {
    private static final String TAG = "HardwareEncodeTest";

    private HardwareEncodeCompatibilityLogger() {}

    public static void onSuccess(long costTime, int resolution) {
        Log.i(TAG, "success at " + resolution + " in " + costTime + " ms");
    }

    public static void onFailed(Throwable e, long costTime, int resolution) {
        Log.i(TAG, "failed at " + resolution + " after " + costTime + " ms", e);
    }

    public static void onTimeout(long costTime, int resolution) {
        Log.i(TAG, "timed out at " + resolution + " after " + costTime + " ms");
    }

    public static void onStorageError(Throwable e) {
        Log.i(TAG, "storage error", e);
    }
}
