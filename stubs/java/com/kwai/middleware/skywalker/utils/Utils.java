// Stand-in for the Skywalker SDK's thread helper.
package com.kwai.middleware.skywalker.utils;

import android.os.Looper;

public final class Utils {
    private Utils() {}

    public static void runOnUiThread(Runnable runnable) {
        com.kwai.middleware.azeroth.utils.Utils.runOnUiThread(runnable);
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
