// Stand-in for the camera kit SDK's bypass input (a camera session with an extra output view): a KSCameraSdk session
// on the given views and configs.
package com.kwai.video.kscamerakit.dualSource;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.video.kscamerakit.cameraSdk.KSCameraSdk;
import com.kwai.video.kscamerakit.cameraSdk.KSCameraSdkConfig;

public class KSCameraKitBypassInput {
    public static class BypassInputConfig {
        public final Context mContext;
        public final VideoSurfaceView mVideoSurfaceView;
        public final DaenerysCaptureConfig mCaptureConfig;
        public final DaenerysConfig mDaenerysConfig;
        public VideoSurfaceView mSubVideoSurfaceView;
        public CameraController.StateCallback mStateCallback;

        public BypassInputConfig(Context context, VideoSurfaceView videoSurfaceView, DaenerysCaptureConfig captureConfig,
                                 DaenerysConfig daenerysConfig) {
            mContext = context;
            mVideoSurfaceView = videoSurfaceView;
            mCaptureConfig = captureConfig;
            mDaenerysConfig = daenerysConfig;
        }
    }

    private final KSCameraSdk mCameraSdk;

    public KSCameraKitBypassInput(BypassInputConfig config) {
        mCameraSdk = new KSCameraSdk(config.mContext, config.mVideoSurfaceView, config.mStateCallback, config.mCaptureConfig,
                config.mDaenerysConfig, KSCameraSdkConfig.defaultConfig());
    }

    public KSCameraSdk getCameraSdk() {
        return mCameraSdk;
    }
}
