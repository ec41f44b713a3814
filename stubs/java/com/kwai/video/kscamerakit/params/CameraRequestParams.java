// Stand-in for the camera kit SDK's request params: the URL parameters the camera config request carries (the
// device's model and OS level).
package com.kwai.video.kscamerakit.params;

import android.content.Context;
import android.os.Build;

import com.kwai.middleware.azeroth.configs.InitCameraSdkParams;

import java.util.HashMap;
import java.util.Map;

public class CameraRequestParams implements InitCameraSdkParams {
    public CameraRequestParams(Context context) {
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceModel", String.valueOf(Build.MODEL));
        params.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }
}
