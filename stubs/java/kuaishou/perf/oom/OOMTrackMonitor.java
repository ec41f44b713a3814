// Stand-in for the performance SDK's OOMTrackMonitor: no such monitor runs here, so registering adds none.
package kuaishou.perf.oom;

public final class OOMTrackMonitor {
    private OOMTrackMonitor() {}

    public static void doRegister() {}
}
