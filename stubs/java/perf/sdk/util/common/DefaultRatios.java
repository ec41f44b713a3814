// Stand-in for the performance SDK's default sampling ratios: every monitor is sampled at ratio 0 (off)
// unless the online settings say otherwise.
package perf.sdk.util.common;

import android.app.Application;

public final class DefaultRatios {
    private DefaultRatios() {}

    public static void init(Application application) {}

    public static float getActivitySwitch() { return 0f; }
    public static float getAwake() { return 0f; }
    public static float getBlock() { return 0f; }
    public static float getFd() { return 0f; }
    public static float getJvmHeap() { return 0f; }
    public static float getThreadCount() { return 0f; }
    public static float getBitmap() { return 0f; }
    public static float getOom() { return 0f; }
    public static float getFrameMetric() { return 0f; }
    public static float getFrameRate() { return 0f; }
    public static float getPageSpeed() { return 0f; }
}
