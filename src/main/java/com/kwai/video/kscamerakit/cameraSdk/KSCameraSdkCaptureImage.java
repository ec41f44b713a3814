/*
 * Takes photos from a Daenerys pipeline in one of two ways: a full camera still capture (HD) or a
 * grab of the current preview frame (SD). HD is used only when the caller asks for it and the
 * remote kit config returned by KSCameraKit's singleton has take-picture enabled; otherwise the
 * call falls back to a preview capture. When no SdkCaptureImageConfig is given, both paths request
 * width and height 0 with the preview view's display layout, or LAYOUT_NONE if there is no view.
 */
package com.kwai.video.kscamerakit.cameraSdk;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.CaptureImageController;
import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.IVideoView;
import com.kwai.camerasdk.videoCapture.CameraCaptureImageConfig;
import com.kwai.video.kscamerakit.KSCameraKit;

public class KSCameraSdkCaptureImage {

    public void captureImage(boolean isHD, @NonNull CaptureImageController.OnCaptureImageCallback onCapturePictureCallback) {
        captureImage(null, isHD, onCapturePictureCallback);
    }

    public void captureImage(SdkCaptureImageConfig sdkCaptureImageConfig, boolean isHD,
                             @NonNull CaptureImageController.OnCaptureImageCallback onCapturePictureCallback) {
        // This reads the KSCameraKit singleton's config, so the kit must have been initialised
        // before capturing. For example, isHD true with take-picture disabled remotely still
        // produces an SD preview capture.
        boolean enableTakePicture = KSCameraKit.getInstance().getKSCameraKitConfig().getCameraResponseParams().isEnableTakePicture();

        if (isHD && enableTakePicture) {
            captureHDImage(sdkCaptureImageConfig, onCapturePictureCallback);
        } else {
            captureSDImage(sdkCaptureImageConfig, onCapturePictureCallback);
        }
    }

    public void captureHDImage(SdkCaptureImageConfig sdkCaptureImageConfig, @NonNull CaptureImageController.OnCaptureImageCallback onCapturePictureCallback) {
        CameraCaptureImageConfig.CaptureStillImageConfig config = null;

        if (sdkCaptureImageConfig == null) {
            DisplayLayout layout = DisplayLayout.LAYOUT_NONE;
            if (mVideoView != null) {
                layout = mVideoView.getDisplayLayout();
            }

            // The default still config sets no mute flag; only an explicit SdkCaptureImageConfig
            // passes mute on.
            config = new CameraCaptureImageConfig.CaptureStillImageConfig(0, 0, layout);
        } else {
            config = new CameraCaptureImageConfig.CaptureStillImageConfig(sdkCaptureImageConfig.width, sdkCaptureImageConfig.height, sdkCaptureImageConfig.displayLayout);
            config.setMute(sdkCaptureImageConfig.mute);
        }

        mDaenerys.getCaptureImageController().captureStillImage(config, onCapturePictureCallback);
    }

    public void captureSDImage(SdkCaptureImageConfig sdkCaptureImageConfig, @NonNull CaptureImageController.OnCaptureImageCallback onCapturePictureCallback) {
        CameraCaptureImageConfig.CapturePreviewImageConfig config = null;

        if (sdkCaptureImageConfig == null) {
            DisplayLayout layout = DisplayLayout.LAYOUT_NONE;
            if (mVideoView != null) {
                layout = mVideoView.getDisplayLayout();
            }

            config = new CameraCaptureImageConfig.CapturePreviewImageConfig(0, 0, layout);
        } else {
            // The preview path ignores the mute field of the caller's config, since only the still
            // config receives it.
            config = new CameraCaptureImageConfig.CapturePreviewImageConfig(sdkCaptureImageConfig.width, sdkCaptureImageConfig.height, sdkCaptureImageConfig.displayLayout);
        }

        mDaenerys.getCaptureImageController().capturePreviewImage(config, onCapturePictureCallback);
    }

    public CaptureImageController getCameraImageController() {
        return mDaenerys.getCaptureImageController();
    }

    public KSCameraSdkCaptureImage(Daenerys daenerys, IVideoView videoView) {
        mDaenerys = daenerys;
        mVideoView = videoView;
    }

    /**
     * A non-static inner class, so instances need an enclosing capture object, as in
     * captureImage.new SdkCaptureImageConfig(w, h). Until assigned, displayLayout is null and mute
     * is false.
     */
    public class SdkCaptureImageConfig {
        public SdkCaptureImageConfig(int w, int h) {
            width = w;
            height = h;
        }

        public int width;
        public int height;
        public DisplayLayout displayLayout;
        public boolean mute;
    }

    public Daenerys mDaenerys;
    public IVideoView mVideoView;
}
