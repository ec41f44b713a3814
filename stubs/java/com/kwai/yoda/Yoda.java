// Stand-in for the web-view SDK entry: holds the init options; the app's own H5 pages render in a plain WebView.
package com.kwai.yoda;

import android.content.Context;

public class Yoda {
    private static final Yoda INSTANCE = new Yoda();
    private YodaInitConfig config;

    public static Yoda get() {
        return INSTANCE;
    }

    public void initConfig(Context context, YodaInitConfig config) {
        this.config = config;
    }

    public YodaInitConfig getConfig() {
        return config;
    }
}
