// Stand-in for the web-view SDK's debug helper: a misuse is logged (the SDK throws in debug builds).
package com.kwai.yoda.util;

public final class DebugUtil {
    private DebugUtil() {}

    public static void tryThrowWithMsg(String message) {
        YodaLogUtil.e("Yoda", new IllegalArgumentException(message));
    }
}
