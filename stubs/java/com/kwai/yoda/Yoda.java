// Stand-in for the web-view SDK entry: holds the init options; the app's own H5 pages render in a plain WebView.
package com.kwai.yoda;

import android.content.Context;

public class Yoda {
    private static final Yoda INSTANCE = new Yoda();
    private YodaInitConfig config;
    private final com.kwai.yoda.hybrid.AppConfigHandler appConfigHandler = new com.kwai.yoda.hybrid.AppConfigHandler();

    public static Yoda get() {
        return INSTANCE;
    }

    public void initConfig(Context context, YodaInitConfig config) {
        this.config = config;
        com.kwai.yoda.tool.ApplicationUtil.hold(context);
    }

    public com.kwai.yoda.hybrid.AppConfigHandler getAppConfigHandler() {
        return appConfigHandler;
    }

    private com.kwai.yoda.offline.OfflinePackageHandler offlinePackageHandler;

    public synchronized com.kwai.yoda.offline.OfflinePackageHandler getOfflinePackageHandler() {
        if (offlinePackageHandler == null) offlinePackageHandler = new com.kwai.yoda.offline.OfflinePackageHandler();
        return offlinePackageHandler;
    }

    public YodaInitConfig getConfig() {
        return config;
    }
}
