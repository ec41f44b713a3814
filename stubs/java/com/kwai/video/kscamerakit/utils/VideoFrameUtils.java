// Stand-in for the camera kit SDK's video frame helper: a bitmap as a camera engine video frame.
package com.kwai.video.kscamerakit.utils;

import android.graphics.Bitmap;

import com.kwai.camerasdk.video.VideoFrame;

public class VideoFrameUtils {
    public static VideoFrame convertBitmap2VideoFrame(Bitmap bitmap) {
        return new VideoFrame(bitmap, System.currentTimeMillis());
    }
}
