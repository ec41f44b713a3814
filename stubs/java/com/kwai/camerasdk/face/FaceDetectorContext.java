// Stand-in for the camera engine's face detector context: the detector type and its model directory.
package com.kwai.camerasdk.face;

import android.content.Context;

import com.kwai.camerasdk.models.FaceDetectType;

import java.util.EnumMap;
import java.util.Map;

public class FaceDetectorContext {
    private final Map<FaceDetectType, String> mData = new EnumMap<>(FaceDetectType.class);

    public FaceDetectorContext(Context context, FaceDetectType type) {
        mData.put(type, null);
    }

    public void setData(FaceDetectType type, String modelDir) {
        mData.put(type, modelDir);
    }

    public void dispose() {
        mData.clear();
    }
}
