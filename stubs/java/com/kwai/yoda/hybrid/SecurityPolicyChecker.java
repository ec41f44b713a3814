// Stand-in for the web-view SDK's security policy: cookies go only to https pages.
package com.kwai.yoda.hybrid;

import android.net.Uri;

public class SecurityPolicyChecker {
    public boolean checkCookie(String url) {
        return url != null && "https".equalsIgnoreCase(Uri.parse(url).getScheme());
    }
}
