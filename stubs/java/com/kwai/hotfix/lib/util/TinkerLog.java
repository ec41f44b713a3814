// Stand-in for the hot-fix SDK's logger: writes to the platform log.
package com.kwai.hotfix.lib.util;

import android.util.Log;

public final class TinkerLog {
    private TinkerLog() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
