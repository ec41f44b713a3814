// Stand-in for the utility library's array helpers.
package com.velbeno.utility;

public final class ArrayUtil {
    private ArrayUtil() {}

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
