// Stand-in for the platform SDK's entry point: init keeps the application context; nothing else is loaded here.
package app.platform;

import android.content.Context;

public final class PlatformSdk {
    private static Context sContext;

    private PlatformSdk() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
