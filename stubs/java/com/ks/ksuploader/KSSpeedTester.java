// Stand-in for the uploader SDK's speed tester: with no measured upload speed it picks the smallest preset.
package com.ks.ksuploader;

import java.util.List;

public final class KSSpeedTester {
    private KSSpeedTester() {}

    public static int getEncodePreset(List<KSEncodePreset> presets, String sessionId) {
        KSEncodePreset best = null;
        for (KSEncodePreset p : presets) if (best == null || p.totalSize < best.totalSize) best = p;
        return best == null ? -1 : best.encodeType;
    }
}
