// Stand-in for the web-view SDK's application holder: the Application that Yoda.initConfig was given.
package com.kwai.yoda.tool;

import android.app.Application;
import android.content.Context;

public final class ApplicationUtil {
    private static Application sApplication;

    private ApplicationUtil() {}

    public static void hold(Context context) {
        if (context != null) sApplication = (Application) context.getApplicationContext();
    }

    public static Application get() {
        return sApplication;
    }
}
