// Stand-in for the camera kit SDK's GIF formatter of the response params: the kit's current params as JSON.
package com.kwai.video.kscamerakit.params;

import com.google.gson.Gson;
import com.kwai.video.kscamerakit.KSCameraKit;

public class CameraResponseParamsGif {
    public static String convertCameraResponseToGifFormatter() {
        return new Gson().toJson(KSCameraKit.getInstance().getKSCameraKitConfig().getCameraResponseParams());
    }
}
