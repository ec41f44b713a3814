// Stand-in for the popup widget library's context holder: the running Application.
package app.widget.popup.core.ui.util;

import android.content.Context;

public final class AppContextHolder {
    private AppContextHolder() {}

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
