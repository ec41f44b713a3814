// Stand-in for the camera kit SDK's session config: which capture and plugins a KSCameraSdk session has.
package com.kwai.video.kscamerakit.cameraSdk;

import android.opengl.EGLContext;

public class KSCameraSdkConfig {
    public EGLContext eglContext;
    public String sessionID;
    public boolean enableVideoCapture = true;
    public boolean enableAudioCapture = true;
    public boolean enableFacelessPlugin;
    public boolean enableYcnnPlugin;
    public boolean enableYarPlugin;
    public boolean enableMmuPlugin;
    public boolean enableAudioPlugin;

    public static KSCameraSdkConfig defaultConfig() {
        return new KSCameraSdkConfig();
    }
}
