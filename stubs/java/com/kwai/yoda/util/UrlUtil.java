// Stand-in for the web-view SDK's url helper.
package com.kwai.yoda.util;

import android.net.Uri;

public final class UrlUtil {
    private UrlUtil() {}

    /** The url without its query and fragment (scheme, host and path), or "" for none. */
    public static String truncateDomain(String url) {
        if (url == null || url.isEmpty()) return "";
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) return url;
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
    }
}
