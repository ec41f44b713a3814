/*
 * Process-wide entry point that holds the kit's shared configuration and builds camera sessions
 * from it. init must run first: it keeps the application context and creates the
 * KSCameraKitConfig, and every factory method reads that config. setConfig then loads the
 * "kscamerakit" remote config from Azeroth once, applies it, and registers a listener so later
 * server pushes are applied too. The factories, setConfig, the listener and the config getter all
 * synchronize on mLock, so a config update cannot land halfway through building a session's
 * DaenerysConfig and DaenerysCaptureConfig.
 */
package com.kwai.video.kscamerakit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.OnConfigChangedListener;
import com.kwai.video.kscamerakit.cameraSdk.KSCameraSdk;
import com.kwai.video.kscamerakit.cameraSdk.KSCameraSdkConfig;
import com.kwai.video.kscamerakit.dualSource.KSCameraKitBypassInput;
import com.kwai.video.kscamerakit.dynamicImage.KSCameraKitDynamicImage;
import com.kwai.video.kscamerakit.log.KSCameraKitLog;
import com.kwai.video.kscamerakit.params.CameraRequestParams;
import com.kwai.video.kscamerakit.params.CameraResponseParams;
import com.kwai.video.kscamerakit.params.CameraResponseParamsGif;

public class KSCameraKit {

    /**
     * The instance is created when Holder is first loaded, which happens on the first call here;
     * the JVM's class initialisation makes this lazy and thread-safe without locking.
     */
    public static KSCameraKit getInstance() {
        return KSCameraKit.Holder.sKSCameraKit;
    }

    @NonNull
    public KSCameraSdk createCameraSdk(@NonNull Context context, @NonNull VideoSurfaceView videoSurfaceView,
                                       CameraController.StateCallback stateCallback) {
        // Uses KSCameraSdkConfig.defaultConfig(), so which capture sources and plugins are enabled
        // follows that default.
        return createCameraSdk(context, videoSurfaceView, stateCallback, KSCameraSdkConfig.defaultConfig());
    }

    @NonNull
    public KSCameraSdk createCameraSdk(@NonNull Context context, @NonNull VideoSurfaceView videoSurfaceView,
                                       CameraController.StateCallback stateCallback, @NonNull KSCameraSdkConfig sdkConfig) {
        synchronized (mLock) {
            // Both configs are built fresh from the shared builders for each session, so they
            // reflect whatever remote params were last applied; mKitConfig is only set in init, so
            // init must have run.
            DaenerysConfig daenerysConfig = mKitConfig.getDaenerysConfigBuilder().build();
            DaenerysCaptureConfig captureConfig = mKitConfig.getDaenerysCaptureConfigBuilder().build();
            return new KSCameraSdk(context, videoSurfaceView, stateCallback, captureConfig, daenerysConfig, sdkConfig);
        }
    }

    public KSCameraKitBypassInput createBypassInput(@NonNull Context context, @NonNull VideoSurfaceView videoSurfaceView,
                                                    VideoSurfaceView outputVideoSurfaceView,
                                                    CameraController.StateCallback stateCallback) {
        synchronized (mLock) {
            DaenerysCaptureConfig daenerysCaptureConfig = mKitConfig.getDaenerysCaptureConfigBuilder().build();
            // Unlike the other factories, this one asks for a sub-pipeline count of 1 and passes
            // the optional output surface as the sub view of the bypass input.
            DaenerysConfig daenerysConfig = mKitConfig.getDaenerysConfigBuilder().setSubPipelineCount(1).build();
            KSCameraKitBypassInput.BypassInputConfig config = new KSCameraKitBypassInput.BypassInputConfig(context, videoSurfaceView,
                    daenerysCaptureConfig, daenerysConfig);
            config.mSubVideoSurfaceView = outputVideoSurfaceView;
            config.mStateCallback = stateCallback;

            return new KSCameraKitBypassInput(config);
        }
    }

    public KSCameraKitDynamicImage createDynamicImage(@NonNull Context context, @NonNull VideoSurfaceView videoSurfaceView, @NonNull String path) {
        synchronized (mLock) {
            DaenerysConfig daenerysConfig = mKitConfig.getDaenerysConfigBuilder().build();
            // Only a DaenerysConfig is built here; no capture config is used.
            KSCameraKitDynamicImage ksCameraKitDynamicImage = new KSCameraKitDynamicImage(context, videoSurfaceView, path, daenerysConfig);

            return ksCameraKitDynamicImage;
        }
    }

    public void setConfig() {
        synchronized (mLock) {
            // Before init there is no mKitConfig to apply params to, so the call does nothing and
            // must be repeated after init.
            if (!mIsInit) {
                return;
            }

            // mIsSetListener makes this a one-time step, so repeated calls neither reload the
            // config nor register the listener twice.
            if (!mIsSetListener) {
                KSCameraKitLog.i("KSCameraKit", "set config");
                CameraResponseParams responseParams = (CameraResponseParams) Azeroth.get().getConfigManager().getConfig("kscamerakit", CameraResponseParams.class);
                // The first load passes false, while updates from the change listener pass true.
                mKitConfig.setCameraResponseParams(responseParams, false);
                Azeroth.get().getConfigManager().addConfigChangeListener("kscamerakit", onConfigChangedListener);
                mIsSetListener = true;
            }
        }
    }

    public void init(@NonNull Context context) {
        synchronized (mLock) {
            if (mIsInit) {
                return;
            }
            // Keeping the application context rather than the caller's avoids holding on to an
            // Activity for the life of the process.
            mContext = context.getApplicationContext();
            mCameraRequestParams = new CameraRequestParams(mContext);
            mKitConfig = new KSCameraKitConfig(mContext);
            KSCameraKitResolutionSelector.getInstance().setContext(mContext);
            mIsInit = true;
        }
    }

    @NonNull
    public KSCameraKitConfig getKSCameraKitConfig() {
        synchronized (mLock) {
            return mKitConfig;
        }
    }

    @NonNull
    public CameraRequestParams getCameraRequestParams() {
        // Not guarded by mLock, and null until init has run.
        return mCameraRequestParams;
    }

    @NonNull
    public String getCameraReponseParamsGif() {
        synchronized (mLock) {
            return CameraResponseParamsGif.convertCameraResponseToGifFormatter();
        }
    }

    private KSCameraKit() {
    }

    /**
     * Called by Azeroth whenever the "kscamerakit" config changes; an empty payload is ignored,
     * otherwise the typed config is fetched again and applied under mLock.
     */
    public OnConfigChangedListener onConfigChangedListener = new OnConfigChangedListener() {
        @Override
        public void onConfigChanged(String s) {
            if (!"".equals(s)) {
                synchronized (mLock) {
                    KSCameraKitLog.i("KSCameraKit", "get config from server, config : " + s);
                    CameraResponseParams responseParams = (CameraResponseParams) Azeroth.get().getConfigManager().getConfig("kscamerakit", CameraResponseParams.class);
                    mKitConfig.setCameraResponseParams(responseParams, true);
                }
            }
        }
    };

    public Object mLock = new Object();
    public KSCameraKitConfig mKitConfig;
    public Context mContext;
    public CameraRequestParams mCameraRequestParams;
    /**
     * Set once by init and never cleared, so a second init call is a no-op even with a different
     * context.
     */
    public boolean mIsInit = false;
    public boolean mIsSetListener = false;

    private static class Holder {
        public static KSCameraKit sKSCameraKit = new KSCameraKit();
    }
}
