// Stand-in for the upgrade SDK's package helper: where downloaded upgrade packages go.
package com.velbeno.upgrade.impl;

public class UpgradePackageHelper {
    private static String packageDownloadDirector;

    public static void setPackageDownloadDirector(String dir) {
        packageDownloadDirector = dir;
    }

    public static String getPackageDownloadDirector() {
        return packageDownloadDirector;
    }
}
