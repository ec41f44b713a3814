// Stand-in for the performance SDK's online settings: the sampling ratio of each monitor, -1 when none was
// given (the monitors then use their default ratios).
package perf.sdk.core;

public class PerfConfig {
    public float getAwakeRatio() { return -1; }
    public float getBitmapRatio() { return -1; }
    public float getThreadCountRatio() { return -1; }
    public float getFdRatio() { return -1; }
    public float getOomRatio() { return -1; }
    public float getActivitySwitchRatio() { return -1; }
    public float getBlockRatio() { return -1; }
    public float getJvmHeapRatio() { return -1; }
    public float getFrameRateRatio() { return -1; }
    public float getFrameMetricRatio() { return -1; }
    public float getPageSpeedRatio() { return -1; }
}
