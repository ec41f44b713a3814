// Stand-in for the camera kit SDK's device info: screen, memory, CPU and storage of this device (a null context means
// the application's).
package com.kwai.video.kscamerakit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.kwai.middleware.azeroth.Azeroth;

import java.io.BufferedReader;
import java.io.FileReader;

public final class DeviceInfo {
    private DeviceInfo() {}

    private static Context context(Context context) {
        return context != null ? context : Azeroth.get().getContext();
    }

    private static ActivityManager.MemoryInfo memory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context(context).getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) am.getMemoryInfo(info);
        return info;
    }

    public static int getScreenWidth(Context context) {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static long getRamTotalSize() {
        return memory(null).totalMem;
    }

    public static long getRamAvailableSize(Context context) {
        return memory(context).availMem;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest frequency of CPU 0 in kHz, or 0 when the system does not tell. */
    public static long getCpuMaxFreq() {
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            return Long.parseLong(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getRomTotalSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    public static long getRomAvailableSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static String getSocName(Context context) {
        return Build.HARDWARE;
    }

    public static String getBoardPlatform() {
        return Build.BOARD;
    }
}
