// Stand-in for the utility SDK's text helper.
package com.velbeno.utility;

public final class TextUtils {
    private TextUtils() {}

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
