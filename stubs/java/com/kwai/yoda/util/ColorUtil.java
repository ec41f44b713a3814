// Stand-in for the web-view SDK's colour helper.
package com.kwai.yoda.util;

public final class ColorUtil {
    private ColorUtil() {}

    /** True for a colour string Color.parseColor takes: #RGB-style hex of 6 or 8 digits. */
    public static boolean matchColorString(String color) {
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }
}
