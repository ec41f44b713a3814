// Stand-in for the camera engine's Daenerys pipeline (a device/renderer-level vendor SDK): it takes the camera source,
// the preview view and the frames that media sources and audio push into it, keeps the newest frame for image captures,
// and holds the session's stats.
package com.kwai.camerasdk;

import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;

public class Daenerys {
    private final StatsHolder mStatsHolder = new StatsHolder();
    private final CaptureImageController mCaptureImageController = new CaptureImageController(this);
    private CameraController mCameraSource;
    private VideoSurfaceView mPreviewView;
    private volatile VideoFrame mLastFrame;

    public void setCameraMediaSource(CameraController cameraController) {
        mCameraSource = cameraController;
    }

    public void setPreviewVideoSurfaceView(VideoSurfaceView view) {
        mPreviewView = view;
    }

    /** A frame from a media source (the camera or a still image): the newest one is what a capture returns. */
    public void onMediaFrame(VideoFrame frame) {
        mLastFrame = frame;
    }

    public VideoFrame getLastFrame() {
        return mLastFrame;
    }

    public StatsHolder getStatsHolder() {
        return mStatsHolder;
    }

    public CaptureImageController getCaptureImageController() {
        return mCaptureImageController;
    }
}
