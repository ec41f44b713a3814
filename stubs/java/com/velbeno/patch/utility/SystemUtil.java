// Stand-in for the patch SDK's system helper: whether this is the app's main process (named like the package).
package com.velbeno.patch.utility;

import android.app.Application;
import android.content.Context;

public final class SystemUtil {
    private SystemUtil() {}

    public static boolean isInMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
