// Stand-in for the web-view SDK's cookie parameters: the cookie names a signed-in page needs.
package com.kwai.yoda.cookie;

import java.util.Arrays;
import java.util.List;

public final class CookieParamsHelper {
    private CookieParamsHelper() {}

    public static final List<String> IMPORTANT_KEYS = Arrays.asList("userId", "did");
}
