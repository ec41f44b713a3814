// Stand-in for the camera kit SDK's hardware-encode compatibility tool: the cache file of its encode test; this host
// has no camera encoder or GL sync, so no test is ever needed.
package com.kwai.video.kscamerakit.hardware;

import android.content.Context;

import com.kwai.middleware.azeroth.Azeroth;

import java.io.File;

public class HardwareEncodeCompatibilityTool {
    private static final HardwareEncodeCompatibilityTool INSTANCE = new HardwareEncodeCompatibilityTool();
    private Context context;

    public static HardwareEncodeCompatibilityTool getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public File getTestCacheFile() {
        Context c = context != null ? context : Azeroth.get().getContext();
        return new File(c.getCacheDir(), "hardware_encode_test");
    }

    public boolean isNeedRunHWTest() {
        return false;
    }

    public boolean isNeedRestartHarewareEncodeTest() {
        return false;
    }

    public boolean isNeedRunOpenGLTest() {
        return false;
    }
}
