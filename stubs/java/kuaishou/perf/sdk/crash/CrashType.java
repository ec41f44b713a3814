// Stand-in for the performance-monitor SDK's crash kind (kuaishou.perf.sdk.crash.CrashType):
// only the kinds the app's crash listener names.
package kuaishou.perf.sdk.crash;

public enum CrashType {
    EXCEPTION, CRASH, NATIVE_CRASH, ANR, OOM
}
