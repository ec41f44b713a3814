// Stand-in for the push SDK's helpers: notification icons by drawable name, the main-process check.
package com.velbeno.gifshow.push.utils;

import android.content.Context;

import com.kwai.middleware.azeroth.utils.SystemUtils;

public final class PushUtils {
    private PushUtils() {}

    public static int getNotifyIconResID(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean isInMainProcess(Context context) {
        return SystemUtils.isInMainProcess(context);
    }
}
