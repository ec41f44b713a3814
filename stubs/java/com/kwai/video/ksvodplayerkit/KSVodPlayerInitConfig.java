// Stand-in for the VOD player SDK's init: keeps the application context.
package com.kwai.video.ksvodplayerkit;

import android.content.Context;

public class KSVodPlayerInitConfig {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
