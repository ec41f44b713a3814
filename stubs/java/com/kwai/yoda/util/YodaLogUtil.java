// Stand-in for the web-view SDK's log helper: forwards to android.util.Log.
package com.kwai.yoda.util;

import android.util.Log;

public final class YodaLogUtil {
    private YodaLogUtil() {}

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void i(String msg) { Log.i("Yoda", String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void e(String tag, Throwable e) { Log.e(tag, String.valueOf(e), e); }
    public static void e(Throwable e) { Log.e("Yoda", String.valueOf(e), e); }
}
