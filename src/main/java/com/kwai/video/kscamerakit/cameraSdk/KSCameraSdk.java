/*
 * Owns one camera session built on a Westeros instance and its Daenerys pipeline. The constructor
 * wires everything according to KSCameraSdkConfig: optional camera and audio capture feeding
 * Daenerys, the preview surface, image capture, recorder, debug overlay, a YCNN face detector
 * context, and optional plugins through KSCameraSdkPluginController. pause, resume, enableEffect,
 * initResource and destory synchronize on mLock so lifecycle calls from different threads do not
 * interleave. Pipeline stats are first sent to KSCameraKitLogReporter under the session id, then
 * forwarded to the listener set with setSdkStatsListener.
 */
package com.kwai.video.kscamerakit.cameraSdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.AudioControllerFactory;
import com.kwai.camerasdk.CameraControllerFactory;
import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.audioCapture.AudioController;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.FaceDetectType;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.stats.StatsListener;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.video.kscamerakit.KSCameraKitLogReporter;
import com.kwai.video.kscamerakit.log.KSCameraKitLog;
import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.audioplugin.AudioPlugin;
import com.kwai.video.westeros.mmuplugin.MmuPlugin;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;
import com.kwai.video.westeros.v2.yar.YarPlugin;
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin;

public class KSCameraSdk {
    public KSCameraSdk(Context context, VideoSurfaceView videoSurfaceView, CameraController.StateCallback stateCallback,
                       @NonNull DaenerysCaptureConfig daenerysCaptureConfig, @NonNull DaenerysConfig daenerysConfig, @NonNull KSCameraSdkConfig sdkConfig) {

        // Westeros must be created first because Daenerys, the face detector hook and the plugins
        // all hang off it; the optional EGL context comes from sdkConfig.
        mWesteros = new Westeros(context.getApplicationContext(), daenerysConfig, sdkConfig.eglContext);

        mDaenerys = mWesteros.getDaenerys();
        if (sdkConfig.enableVideoCapture) {
            // When video capture is disabled, mCameraController stays null; pause, resume and
            // destory check for that, but getCameraController then returns null.
            mCameraController = CameraControllerFactory.create(context.getApplicationContext(), daenerysCaptureConfig, stateCallback);
            mDaenerys.setCameraMediaSource(mCameraController);
        }

        if (sdkConfig.enableAudioCapture) {
            // Audio capture uses the sample rate and channel count of the same capture config as
            // the camera, and Daenerys is registered as its sink so captured audio enters the
            // pipeline.
            mAudioController = AudioControllerFactory.create(context.getApplicationContext(), daenerysCaptureConfig.getSampleRate(), daenerysCaptureConfig.getChannelCount());
            mAudioController.addSink(mDaenerys);
        }

        mDaenerys.setPreviewVideoSurfaceView(videoSurfaceView);

        mCaptureImage = new KSCameraSdkCaptureImage(mDaenerys, videoSurfaceView);

        mMediaRecorder = new KSCameraSdkMediaRecorder(mDaenerys);

        String sessionID = sdkConfig.sessionID;
        // A caller-supplied id replaces the stats holder's id only when non-empty; either way
        // mSessionId is then read back, so it always matches what the stats holder reports.
        if (sessionID != null && !sessionID.isEmpty()) {
            mDaenerys.getStatsHolder().setSessionId(sdkConfig.sessionID);
        }

        mSessionId = mDaenerys.getStatsHolder().getSessionId();

        // The debug view has to exist before the stats listener is installed, because onDebugInfo
        // forwards debug text to it.
        mDebugView = new KSCameraSdkDebugView(context, videoSurfaceView);
        setDaeneryStatsListener();
        addFaceDetectorContext(context);

        if (mWesteros != null) {
            mPluginController = new KSCameraSdkPluginController(mWesteros);
            if (sdkConfig.enableFacelessPlugin) {
                mPluginController.addFacelessPlugin(context);
            }

            if (sdkConfig.enableYcnnPlugin) {
                mPluginController.addYcnnPlugin();
            }

            if (sdkConfig.enableYarPlugin) {
                mPluginController.addYarPlugin();
            }

            if (sdkConfig.enableMmuPlugin) {
                mPluginController.addMmuPlugin();
            }

            if (sdkConfig.enableAudioPlugin) {
                mPluginController.addAudioPlugin();
            }
        }
    }

    /**
     * Teardown order: Westeros is disposed first, then the camera and audio controllers, the face
     * detector context and finally the plugins. The disposed fields are set to null, so a second
     * call skips them and later initResource calls do nothing.
     */
    public void destory() {
        synchronized (mLock) {
            KSCameraKitLog.i("KSCameraKit-KSCameraSdk", "destory");

            if (mWesteros != null) {
                mWesteros.dispose();
                mWesteros = null;
            }

            if (mCameraController != null) {
                mCameraController.dispose();
                mCameraController = null;
            }

            if (mAudioController != null) {
                mAudioController.dispose();
                mAudioController = null;
            }

            removeFaceDetectorContext();

            if (mPluginController != null) {
                mPluginController.removeFacelessPlugin();
                mPluginController.removeYcnnPlugin();
                mPluginController.removeYarPlugin();
                mPluginController.removeMmuPlugin();
                mPluginController.removeAudioPlugin();
            }
        }
    }

    /**
     * Restarts the camera preview, audio capture and face magic, skipping whatever this session
     * did not create.
     */
    public void resume() {
        synchronized (mLock) {
            if (mCameraController != null) {
                mCameraController.resumePreview();
            }

            if (mAudioController != null) {
                mAudioController.startCapture();
            }

            if (mPluginController != null) {
                mPluginController.resumeFaceMagic();
            }
        }
    }

    /**
     * Mirrors resume: it stops the preview and audio capture and pauses face magic without
     * releasing them, so resume can restart them.
     */
    public void pause() {
        synchronized (mLock) {
            if (mCameraController != null) {
                mCameraController.stopPreview();
            }

            if (mAudioController != null) {
                mAudioController.stopCapture();
            }

            if (mPluginController != null) {
                mPluginController.pauseFaceMagic();
            }
        }
    }

    private void addFaceDetectorContext(Context context) {
        if (mWesteros != null) {
            // The context is always created with the YCNN detect type; its model directory is
            // supplied later through initResource.
            mFaceDetectorContext = new FaceDetectorContext(context.getApplicationContext(), FaceDetectType.kYcnnFaceDetect);
            mWesteros.setFaceDetectorContext(mFaceDetectorContext);
        }
    }

    private void removeFaceDetectorContext() {
        if (mFaceDetectorContext != null) {
            mFaceDetectorContext.dispose();
            mFaceDetectorContext = null;
        }
    }

    public void enableEffect(KSCameraSdkEffectConfig config) {
        synchronized (mLock) {
            if (mPluginController != null) {
                mPluginController.enableEffect(config);
            }
        }
    }

    /**
     * Each resource path is applied only when non-empty, so a resource object with some fields
     * left blank keeps the earlier settings for those parts. It must be called after construction
     * and before destory, while mWesteros is set.
     */
    public void initResource(KSCameraSdkEffectResource resource) {
        synchronized (mLock) {
            if (mWesteros != null) {
                if (!TextUtils.isEmpty(resource.faceModelDir)) {
                    mFaceDetectorContext.setData(FaceDetectType.kYcnnFaceDetect, resource.faceModelDir);
                }

                if (!TextUtils.isEmpty(resource.deformParamPath)) {
                    mWesteros.getResourceManager().setDeformJsonPath(resource.deformParamPath);
                }

                if (!TextUtils.isEmpty(resource.face3DResourcesDir)) {
                    mWesteros.getResourceManager().setFace3DResourcesDir(resource.face3DResourcesDir);
                }

                if (!TextUtils.isEmpty(resource.mmuModel)) {
                    mWesteros.getResourceManager().setMmuModelDir(resource.mmuModel);
                }

                if (!TextUtils.isEmpty(resource.ylabModel)) {
                    mWesteros.getResourceManager().setYlabModelDir(resource.ylabModel);
                }
            }
        }
    }

    public Westeros getWesteros() {
        return mWesteros;
    }

    public Daenerys getDaenerys() {
        return mDaenerys;
    }

    public CameraController getCameraController() {
        return mCameraController;
    }

    public AudioController getAudioController() {
        return mAudioController;
    }

    public KSCameraSdkCaptureImage getCaptureImage() {
        return mCaptureImage;
    }

    public KSCameraSdkDebugView getDebugView() {
        return mDebugView;
    }

    public KSCameraSdkMediaRecorder getMediaRecorder() {
        return mMediaRecorder;
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Not synchronized; each stats callback reads the field when it fires, and setting null stops
     * forwarding while reporting to KSCameraKitLogReporter continues.
     */
    public void setSdkStatsListener(StatsListener listener) {
        mStatsListener = listener;
    }

    public FaceDetectorContext getFaceDetectorContext() {
        return mFaceDetectorContext;
    }

    public FacelessPlugin getFacelessPlugin() {
        if (mPluginController != null) {
            return mPluginController.getFacelessPlugin();
        }

        return null;
    }

    public FaceMagicController getFaceMagicController() {
        if (mPluginController != null) {
            return mPluginController.getFacelessPlugin().getFaceMagicController();
        }

        return null;
    }

    public YcnnPlugin getYcnnPlugin() {
        if (mPluginController != null) {
            return mPluginController.getYcnnPlugin();
        }

        return null;
    }

    public MmuPlugin getMmuPlugin() {
        if (mPluginController != null) {
            return mPluginController.getMmuPlugin();
        }

        return null;
    }

    public AudioPlugin getAudioPlugin() {
        if (mPluginController != null) {
            return mPluginController.getAudioPlugin();
        }

        return null;
    }

    public YarPlugin getYarPlugin() {
        if (mPluginController != null) {
            return mPluginController.getYarPlugin();
        }

        return null;
    }

    /**
     * Installs the pipeline stats listener once, from the constructor. JSON stats are always sent
     * to the log reporter before reaching the user listener, segment stats only go to the user
     * listener, and debug text goes to the debug view and then to the user listener.
     */
    private void setDaeneryStatsListener() {
        mDaenerys.getStatsHolder().setListener(new StatsListener() {

            @Override
            public void onReportJsonStats(String jsonString) {
                // Uses mSessionId captured at construction, so each report is tied to this session
                // even if the stats holder's id changes later.
                KSCameraKitLogReporter.reportDaenerysStats(jsonString, mSessionId);
                if (mStatsListener != null) {
                    mStatsListener.onReportJsonStats(jsonString);
                }
            }

            @Override
            public void onSessionSegmentStats(SessionStats stats) {
                if (mStatsListener != null) {
                    mStatsListener.onSessionSegmentStats(stats);
                }
            }

            @Override
            public void onDebugInfo(String stats) {
                if (mDebugView != null) {
                    mDebugView.setDebugInfo(stats);
                }

                if (mStatsListener != null) {
                    mStatsListener.onDebugInfo(stats);
                }
            }
        });
    }

    public Object mLock = new Object();
    public Westeros mWesteros;
    public Daenerys mDaenerys;
    public CameraController mCameraController;
    public AudioController mAudioController;
    public KSCameraSdkPluginController mPluginController;
    public KSCameraSdkCaptureImage mCaptureImage;
    public KSCameraSdkMediaRecorder mMediaRecorder;
    public KSCameraSdkDebugView mDebugView;
    public FaceDetectorContext mFaceDetectorContext;
    public String mSessionId;
    public StatsListener mStatsListener;
}
