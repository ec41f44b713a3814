// Stand-in for the upgrade SDK's package helper: where downloaded upgrade packages go, their file names, and the record of
// the package being upgraded to (kept in the app's preferences), whose file it installs.
package com.velbeno.upgrade.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class UpgradePackageHelper {
    private static String packageDownloadDirector;

    public static void setPackageDownloadDirector(String dir) {
        packageDownloadDirector = dir;
    }

    public static String getPackageDownloadDirector() {
        return packageDownloadDirector;
    }

    /** The folder set above, else the app's cache folder. */
    public static String getPackageDownloadDirectory() {
        if (packageDownloadDirector != null) return packageDownloadDirector;
        Context app = UpgradeGlobalHolder.getApplication();
        return app != null ? app.getCacheDir().getPath() : null;
    }

    public static String getPackageFileName(String versionName) {
        return UpgradeGlobalHolder.getApplication().getPackageName() + versionName + ".apk";
    }

    public static String getPackageFullPathName(String versionName) {
        return new File(getPackageDownloadDirectory(), getPackageFileName(versionName)).getPath();
    }

    public static void savePackageInfo(PackageInfo info) {
        preferences().edit()
                .putString("title", info.mTitle)
                .putString("content", info.mContent)
                .putString("versionName", info.mVersionName)
                .putLong("time", info.mTime)
                .putInt("versionCode", info.mVersionCode)
                .apply();
    }

    /** Hands the saved package's downloaded file to the system installer. */
    public static void installDownloadedPackage(Activity activity) {
        String versionName = preferences().getString("versionName", null);
        if (versionName != null) UpgradeInstallApkHelper.installLocalApk(getPackageFullPathName(versionName), activity);
    }

    private static SharedPreferences preferences() {
        return UpgradeGlobalHolder.getApplication().getSharedPreferences("upgrade_package_info", Context.MODE_PRIVATE);
    }

    public static class PackageInfo {
        public final String mTitle;
        public final String mContent;
        public final String mVersionName;
        public final long mTime;
        public final int mVersionCode;

        public PackageInfo(String title, String content, String versionName, long time, int versionCode) {
            mTitle = title;
            mContent = content;
            mVersionName = versionName;
            mTime = time;
            mVersionCode = versionCode;
        }
    }
}
