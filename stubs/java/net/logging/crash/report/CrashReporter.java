// Stand-in for the crash-report SDK: caught exceptions are logged.
package net.logging.crash.report;

import android.util.Log;

public class CrashReporter {
    public static void report(Throwable e) {
        Log.e("CrashReporter", String.valueOf(e), e);
    }
}
