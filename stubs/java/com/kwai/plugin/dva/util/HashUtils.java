// Stand-in for the plugin SDK's util: a component without its own process runs in the main one ("").
package com.kwai.plugin.dva.util;

public final class HashUtils {
    private HashUtils() {}

    public static String normalizeProcess(String processName) {
        return processName == null ? "" : processName;
    }
}
