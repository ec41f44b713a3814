// Stand-in for the performance SDK's MainThreadBlockDetector: no such monitor runs here, so registering adds none.
package kuaishou.perf.block;

public final class MainThreadBlockDetector {
    private MainThreadBlockDetector() {}

    public static void doRegister() {}

    public static void onLaunchFinish() {}
}
