// Stand-in for the clip SDK's hardware codec config: no device decode config is known here.
package com.kwai.video.clipkit.hardware;

public class HardwareConfigManager {
    private static final HardwareConfigManager INSTANCE = new HardwareConfigManager();

    public static HardwareConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    /** The decoder config JSON for this device, or null when there is none. */
    public String getAndroidDecodeConfig() {
        return null;
    }
}
