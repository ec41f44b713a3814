// Stand-in for the performance monitor SDK's MonitorConfig (built by its Builder, handed to
// DefaultInitilizer): it only holds what the app sets; no monitor runs here.
package app.monitor;

import android.content.Context;

import app.monitor.crash.CrashListener;

public final class MonitorConfig {
    public final Context context;
    public final String channel;
    public final String deviceId;

    private MonitorConfig(Builder builder) {
        context = builder.context;
        channel = builder.channel;
        deviceId = builder.deviceId;
    }

    public static final class Builder {
        private Context context;
        private String channel;
        private String deviceId;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setChannel(String channel) { this.channel = channel; return this; }
        public Builder setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }
        public Builder setVersionCode(String versionCode) { return this; }
        public Builder setUserId(String userId) { return this; }
        public Builder setProductName(String productName) { return this; }
        public Builder setMonitorSwitchOnRatio(float ratio) { return this; }
        public Builder setCrashLogDir(String dir) { return this; }
        public Builder setCrashListener(CrashListener listener) { return this; }
        public Builder enablePerfMonitor() { return this; }
        public Builder enableSampling() { return this; }
        public Builder enableCrashMonitor() { return this; }
        public Builder enableBlockMonitor() { return this; }

        public MonitorConfig build() { return new MonitorConfig(this); }
    }
}
