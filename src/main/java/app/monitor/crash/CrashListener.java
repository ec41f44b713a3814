/*
 * Callback for a crash, given its collected report data and crash type.
 */
package app.monitor.crash;

import kuaishou.perf.sdk.crash.CrashType;

public interface CrashListener {
    void onCrash(ReportData data, CrashType type);
}
