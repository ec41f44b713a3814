// Stand-in for the upgrade SDK's install helper: opens the app's page in an app store, or hands a package file to the
// system installer.
package com.velbeno.upgrade.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class UpgradeInstallApkHelper {
    private UpgradeInstallApkHelper() {}

    /** False when no app store takes the market link. */
    public static boolean installFromAppstore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = UpgradeGlobalHolder.getApplication();
        if (context == null || intent.resolveActivity(context.getPackageManager()) == null) return false;
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void installLocalApk(String path, Context context) {
        File file = path != null ? new File(path) : null;
        if (file == null || !file.exists() || context == null) return;
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
