// Stand-in for the upgrade SDK's global holder: the application that the upgrade module works in.
package com.velbeno.upgrade.impl;

import android.app.Application;
import android.content.Context;

public final class UpgradeGlobalHolder {
    private static Application sApplication;

    private UpgradeGlobalHolder() {}

    public static void holdApplication(Context context) {
        if (context != null) sApplication = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return sApplication;
    }
}
