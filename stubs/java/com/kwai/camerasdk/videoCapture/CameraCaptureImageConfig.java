// Stand-in for the camera engine's capture image configs: the asked size and layout (a still one may be muted).
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.DisplayLayout;

public class CameraCaptureImageConfig {
    public final int width;
    public final int height;
    public final DisplayLayout layout;

    CameraCaptureImageConfig(int width, int height, DisplayLayout layout) {
        this.width = width;
        this.height = height;
        this.layout = layout;
    }

    public static class CaptureStillImageConfig extends CameraCaptureImageConfig {
        public boolean mute;

        public CaptureStillImageConfig(int width, int height, DisplayLayout layout) {
            super(width, height, layout);
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }
    }

    public static class CapturePreviewImageConfig extends CameraCaptureImageConfig {
        public CapturePreviewImageConfig(int width, int height, DisplayLayout layout) {
            super(width, height, layout);
        }
    }
}
