// Stand-in for the hot-fix SDK's helper: no patch is ever loaded here.
package com.kwai.hotfix.lib.hotfix;

import android.app.Application;

public class TinkerApplicationHelper {
    /** The loaded patch version; empty, as no patch is loaded. */
    public static String getCurrentVersion(Application application) {
        return "";
    }
}
