// Stand-in for the utility library's timing helpers.
package com.velbeno.utility;

import android.os.SystemClock;

public final class Utils {
    private Utils() {}

    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    public static long since(long start) {
        return now() - start;
    }
}
