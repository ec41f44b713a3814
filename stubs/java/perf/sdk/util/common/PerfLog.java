// Stand-in for the performance SDK's logger (the platform log).
package perf.sdk.util.common;

import android.util.Log;

public final class PerfLog {
    private PerfLog() {}

    public static void log(String format, Object... args) {
        Log.d("PerfSdk", String.format(format, args));
    }
}
