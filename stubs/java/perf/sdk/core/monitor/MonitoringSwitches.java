// Stand-in for the performance SDK's record of which monitors are on.
package perf.sdk.core.monitor;

public class MonitoringSwitches {
    public boolean activityLaunchMonitoring;
    public boolean blockMonitoring;
    public boolean threadCountMonitoring;
    public boolean jvmHeapMonitoring;
    public boolean batteryMonitoring;
    public boolean sharedPreferencesMonitoring;
    public boolean frameRateMonitoring;
    public boolean fdCountMonitoring;
}
