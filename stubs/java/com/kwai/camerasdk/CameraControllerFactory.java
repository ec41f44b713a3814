// Stand-in for the camera engine's camera controller factory: one controller a session.
package com.kwai.camerasdk;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.videoCapture.CameraController;

public class CameraControllerFactory {
    public static CameraController create(Context context, DaenerysCaptureConfig config, CameraController.StateCallback stateCallback) {
        return new CameraController();
    }
}
