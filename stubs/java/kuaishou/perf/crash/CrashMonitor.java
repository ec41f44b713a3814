// Stand-in for the performance SDK's CrashMonitor: no such monitor runs here, so registering adds none.
package kuaishou.perf.crash;

public final class CrashMonitor {
    private CrashMonitor() {}

    public static void doRegister() {}
}
