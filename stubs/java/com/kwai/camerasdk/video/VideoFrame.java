// Stand-in for the camera engine's video frame: its picture and timestamp.
package com.kwai.camerasdk.video;

import android.graphics.Bitmap;

public class VideoFrame {
    public final Bitmap bitmap;
    public long timestamp;

    public VideoFrame(Bitmap bitmap, long timestamp) {
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }
}
