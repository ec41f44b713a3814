// Stand-in for the uploader SDK's log switch: keeps the app's logger.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitLog {
    private static KSUploaderKitLogger logger;

    public static void setKSUploaderKitLogger(KSUploaderKitLogger l) {
        logger = l;
    }

    static void i(String tag, String msg) {
        if (logger != null) logger.i(tag, msg);
    }
}
