// Stand-in for the utility SDK's IO helper: reads a whole file as UTF-8 text.
package com.velbeno.utility.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class IOUtils {
    private IOUtils() {}

    public static String read2String(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
