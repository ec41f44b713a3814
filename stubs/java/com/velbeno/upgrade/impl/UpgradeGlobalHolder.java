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

    private static com.velbeno.upgrade.network.CheckUpgradeRequestInterfaceFactory sCheckUpgradeRequestInterfaceFactory;
    private static com.velbeno.upgrade.network.DownloadFileInterfaceFactory sDownloadFileInterfaceFactory;

    /** Keeps the factories that UpgradeRegisterFactory registers (the stand-in's module does its own requests). */
    public static void holdCheckUpgradeRequestInterfaceFactory(com.velbeno.upgrade.network.CheckUpgradeRequestInterfaceFactory factory) {
        sCheckUpgradeRequestInterfaceFactory = factory;
    }

    public static void holdDownloadFileInterfaceFactory(com.velbeno.upgrade.network.DownloadFileInterfaceFactory factory) {
        sDownloadFileInterfaceFactory = factory;
    }
}
