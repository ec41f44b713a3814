// Stand-in for the utility library's log facade: forwards to android.util.Log.
package com.velbeno.utility;

public final class Log {
    private Log() {}

    public static void v(String tag, String msg) { android.util.Log.v(tag, msg); }
    public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }
    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }
    public static void w(String tag, String msg) { android.util.Log.w(tag, msg); }
    public static void w(String tag, String msg, Throwable tr) { android.util.Log.w(tag, msg, tr); }
    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
    public static void e(String tag, String msg, Throwable tr) { android.util.Log.e(tag, msg, tr); }
    public static void logCrashStackTrace(String tag, Throwable tr) { android.util.Log.e(tag, "crash", tr); }
    public static String getStackTraceString(Throwable tr) { return android.util.Log.getStackTraceString(tr); }
}
