// Stand-in for the clip SDK's helpers.
package com.kwai.video.clipkit;

import java.util.UUID;

public class ClipKitUtils {
    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }
}
