// Stand-in for the utility SDK's system helper: its debug flag and this process's thread count (from /proc).
package com.velbeno.utility;

import com.velbeno.utility.internal.BuildConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class SystemUtil {
    private SystemUtil() {}

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static ProcessMemoryUsage getProcessMemoryUsage() {
        ProcessMemoryUsage usage = new ProcessMemoryUsage();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Threads:")) {
                    usage.mThreadsCount = Integer.parseInt(line.substring(8).trim());
                }
            }
        } catch (IOException | NumberFormatException ignored) {
            // no /proc here: the count stays 0
        }
        return usage;
    }

    public static class ProcessMemoryUsage {
        public int mThreadsCount;
    }
}
