// Stand-in for the Azeroth middleware's system helpers.
package com.kwai.middleware.azeroth.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class SystemUtils {
    public static Application getApplication(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof Application ? (Application) app : null;
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + "(" + Build.MODEL + ")";
    }

    public static boolean isInMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.pid == Process.myPid()) return context.getPackageName().equals(p.processName);
        }
        return true;
    }

    /** Whether the app's target SDK is at least the given API level. */
    public static boolean targetApiAbove(Context context, int api) {
        return context.getApplicationInfo().targetSdkVersion >= api;
    }
}
