// Stand-in for the patch SDK's IO helper: deletes a file by path.
package com.velbeno.patch.utility.io;

import java.io.File;

public final class IOUtils {
    private IOUtils() {}

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
