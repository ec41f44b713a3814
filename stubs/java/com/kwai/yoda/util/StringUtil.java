// Stand-in for the web-view SDK's string helper.
package com.kwai.yoda.util;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {}

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
