// Stand-in for the camera kit SDK's config: the server's camera response params (defaults until one arrives) and
// builders of the camera engine's pipeline and capture configs.
package com.kwai.video.kscamerakit;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.video.kscamerakit.params.CameraResponseParams;

public class KSCameraKitConfig {
    private CameraResponseParams mResponseParams = new CameraResponseParams();

    public KSCameraKitConfig(Context context) {
    }

    /** A null config (none from the server) keeps the current params. */
    public void setCameraResponseParams(CameraResponseParams params, boolean fromServer) {
        if (params != null) {
            mResponseParams = params;
        }
    }

    public CameraResponseParams getCameraResponseParams() {
        return mResponseParams;
    }

    public DaenerysConfig.Builder getDaenerysConfigBuilder() {
        return DaenerysConfig.newBuilder();
    }

    public DaenerysCaptureConfig.Builder getDaenerysCaptureConfigBuilder() {
        return DaenerysCaptureConfig.newBuilder();
    }
}
