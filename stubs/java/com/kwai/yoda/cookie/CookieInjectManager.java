// Stand-in for the web-view SDK's cookie injector: reads the cookies the platform CookieManager holds for a url.
package com.kwai.yoda.cookie;

import android.util.Pair;
import android.webkit.CookieManager;
import java.util.ArrayList;
import java.util.List;

public final class CookieInjectManager {
    private CookieInjectManager() {}

    /** The url's cookies as name/value pairs, in the order the CookieManager gives them. */
    public static List<Pair<String, String>> getCookie(String url) {
        List<Pair<String, String>> cookies = new ArrayList<>();
        String all = url == null ? null : CookieManager.getInstance().getCookie(url);
        if (all == null) return cookies;
        for (String part : all.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) cookies.add(new Pair<>(part.substring(0, eq).trim(), part.substring(eq + 1).trim()));
        }
        return cookies;
    }
}
