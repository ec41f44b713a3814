// Stand-in for the patch SDK's file helper: empties a directory (keeps the directory itself).
package com.velbeno.patch.utility.io;

import java.io.File;

public final class FileUtils {
    private FileUtils() {}

    public static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
