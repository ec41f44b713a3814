// Stand-in for the client log's base messages: the performance monitoring status.
package com.kuaishou.client.log.packages.nano;

public final class ClientBase {
    private ClientBase() {}

    /**
     * These are plain fields here, unlike the generated nano message, which extends MessageNano
     * and has a wire format.
     */
    public static final class PerformanceMonitoringStatus {
        public boolean activityLaunchMonitoringEnabled;
        public boolean blockMonitoringEnabled;
        public boolean threadCountMonitoringEnabled;
        public boolean jvmHeapMonitoringEnabled;
        public boolean batteryMonitoringEnabled;
        public boolean sharedPreferencesMonitoringEnabled;
        public boolean frameRateMonitoringEnabled;
        public boolean fdCountMonitoringEnabled;
        public String process = "";
    }
}
