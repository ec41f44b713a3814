// Stand-in for the performance SDK's initializer: the parameters it was initialised with (null until then;
// nothing initialises it here).
package kuaishou.perf.sdk;

import android.content.Context;

public final class DefaultInitilizer {
    public static InitParams initParams;

    private DefaultInitilizer() {}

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
