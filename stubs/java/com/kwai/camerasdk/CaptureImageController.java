// Stand-in for the camera engine's image capture: a still or preview image is the newest frame the pipeline got,
// scaled to the asked size (0 = the frame's size); with no frame (no camera engine on this device) the capture fails.
package com.kwai.camerasdk;

import android.graphics.Bitmap;

import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraCaptureImageConfig;

public class CaptureImageController {
    public interface OnCaptureImageCallback {
        void onCaptureImage(Bitmap bitmap);

        void onCaptureImageError(String reason);
    }

    private final Daenerys mDaenerys;

    CaptureImageController(Daenerys daenerys) {
        mDaenerys = daenerys;
    }

    public void captureStillImage(CameraCaptureImageConfig.CaptureStillImageConfig config, OnCaptureImageCallback callback) {
        capture(config, callback);
    }

    public void capturePreviewImage(CameraCaptureImageConfig.CapturePreviewImageConfig config, OnCaptureImageCallback callback) {
        capture(config, callback);
    }

    private void capture(CameraCaptureImageConfig config, OnCaptureImageCallback callback) {
        VideoFrame frame = mDaenerys.getLastFrame();
        if (frame == null || frame.bitmap == null) {
            callback.onCaptureImageError("no video frame");
            return;
        }
        int w = config.width > 0 ? config.width : frame.bitmap.getWidth();
        int h = config.height > 0 ? config.height : frame.bitmap.getHeight();
        callback.onCaptureImage(Bitmap.createScaledBitmap(frame.bitmap, w, h, true));
    }
}
