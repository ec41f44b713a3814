// Stand-in for the patch SDK's helper that closes a stream and ignores errors.
package com.velbeno.patch.utility;

import java.io.Closeable;

public final class CloseableUtil {
    private CloseableUtil() {}

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
