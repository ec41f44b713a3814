// Stand-in for the upgrade SDK's global holder: the application that the upgrade module works in, its activity tracker and
// the registered factories (the package download defaults to the download SDK stand-in).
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

    private static UpgradeActivityHolder sUpgradeActivityHolder;
    private static final DefaultDownloadFileInterface DEFAULT_DOWNLOAD = new DefaultDownloadFileInterface();

    /** The activity tracker (the tree's UpgradeActivityHolderImpl), made on first use: it knows activities resumed since. */
    public static synchronized UpgradeActivityHolder getUpgradeActivityHolder() {
        if (sUpgradeActivityHolder == null) sUpgradeActivityHolder = new UpgradeActivityHolderImpl(null);
        return sUpgradeActivityHolder;
    }

    /** The registered factory, else the default download (the download SDK stand-in). */
    public static com.velbeno.upgrade.network.DownloadFileInterfaceFactory getDownloadFileInterfaceFactory() {
        if (sDownloadFileInterfaceFactory != null) return sDownloadFileInterfaceFactory;
        return () -> DEFAULT_DOWNLOAD;
    }
}
