// Stand-in for the clip SDK's log switch: keeps the app's logger.
package com.kwai.video.clipkit;

public class KSClipLog {
    private static KSClipLogger logger;

    public static void setKSClipLogger(KSClipLogger l, boolean debug, boolean info, boolean error) {
        logger = l;
    }

    public static KSClipLogger getLogger() {
        return logger;
    }
}
