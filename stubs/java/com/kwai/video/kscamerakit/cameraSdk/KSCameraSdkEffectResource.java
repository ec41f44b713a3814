// Stand-in for the camera kit SDK's effect resource paths.
package com.kwai.video.kscamerakit.cameraSdk;

public class KSCameraSdkEffectResource {
    public String faceModelDir;
    public String deformParamPath;
    public String face3DResourcesDir;
    public String mmuModel;
    public String ylabModel;
}
