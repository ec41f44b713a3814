// Stand-in for the camera kit SDK's effect config: whether face magic effects run.
package com.kwai.video.kscamerakit.cameraSdk;

public class KSCameraSdkEffectConfig {
    public boolean enableFaceMagic;
}
