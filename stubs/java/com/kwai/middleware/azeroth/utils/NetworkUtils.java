// Stand-in for the Azeroth middleware's network helper.
package com.kwai.middleware.azeroth.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /** "WIFI", "MOBILE" or another type name of the active network, "NONE" without one, "UNKNOWN" when it cannot be read. */
    public static String getActiveNetworkTypeName(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null ? "NONE" : info.getTypeName();
        } catch (RuntimeException e) {
            return "UNKNOWN";
        }
    }
}
