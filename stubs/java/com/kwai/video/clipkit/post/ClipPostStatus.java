// Stand-in for the clip SDK's post status: per step 0 not started, 1 running, 2 failed, 3 done.
package com.kwai.video.clipkit.post;

public class ClipPostStatus {
    public static final int NONE = 0;
    public static final int RUNNING = 1;
    public static final int FAILED = 2;
    public static final int DONE = 3;
    public int encodeStatus;
    public int uploadStatus;
    public int watermarkStatus;

    @Override
    public String toString() {
        return "ClipPostStatus(encode=" + encodeStatus + ", upload=" + uploadStatus + ", watermark=" + watermarkStatus + ")";
    }
}
