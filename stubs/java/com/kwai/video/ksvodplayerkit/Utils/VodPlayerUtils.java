// Stand-in for the VOD player SDK's device helpers.
package com.kwai.video.ksvodplayerkit.Utils;

import android.content.Context;
import android.os.Build;

public class VodPlayerUtils {
    public static String getSocName(Context context) {
        return String.valueOf(Build.HARDWARE);
    }
}
