// Stand-in for the middleware base library's debug log.
package com.kwai.middleware.skywalker.log;

import android.util.Log;

public class DLog {
    private static final String TAG = "DLog";

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void w(String msg) { Log.w(TAG, String.valueOf(msg)); }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(Throwable e) { Log.e(TAG, String.valueOf(e), e); }
}
