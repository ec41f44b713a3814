// Stand-in for the camera kit SDK's response params: the server's "kscamerakit" config (JSON fields).
package com.kwai.video.kscamerakit.params;

public class CameraResponseParams {
    public boolean enableTakePicture;

    public boolean isEnableTakePicture() {
        return enableTakePicture;
    }
}
