// Stand-in for the performance SDK's initializer: the parameters it was initialised with (null until
// app.startup.PerfMonitorInitializer hands it its MonitorConfig).
package kuaishou.perf.sdk;

import android.content.Context;

import app.monitor.MonitorConfig;

public final class DefaultInitilizer {
    public static InitParams initParams;

    private static final DefaultInitilizer INSTANCE = new DefaultInitilizer();

    private DefaultInitilizer() {}

    public static DefaultInitilizer a() { return INSTANCE; }

    /** Initialises the SDK with the config: keeps its context, device id and channel. */
    public void a(MonitorConfig config) {
        initParams = new InitParams(config.context, config.deviceId, config.channel);
    }

    public static class InitParams {
        public Context context;
        private final String deviceId;
        private final String channel;

        public InitParams(Context context, String deviceId, String channel) {
            this.context = context;
            this.deviceId = deviceId;
            this.channel = channel;
        }

        public String getDeviceId() { return deviceId; }

        public String getChannel() { return channel; }
    }
}
