// Stand-in for the camera kit SDK's hardware-encode compatibility tool: only the cache file of its encode test (no
// test runs here).
package com.kwai.video.kscamerakit.hardware;

import com.kwai.middleware.azeroth.Azeroth;

import java.io.File;

public class HardwareEncodeCompatibilityTool {
    private static final HardwareEncodeCompatibilityTool INSTANCE = new HardwareEncodeCompatibilityTool();

    public static HardwareEncodeCompatibilityTool getInstance() {
        return INSTANCE;
    }

    public File getTestCacheFile() {
        return new File(Azeroth.get().getContext().getCacheDir(), "hardware_encode_test");
    }
}
