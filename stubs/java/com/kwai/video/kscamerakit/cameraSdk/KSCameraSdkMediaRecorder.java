// Stand-in for the camera kit SDK's recorder of a session's pipeline.
package com.kwai.video.kscamerakit.cameraSdk;

import com.kwai.camerasdk.Daenerys;

public class KSCameraSdkMediaRecorder {
    public final Daenerys mDaenerys;

    public KSCameraSdkMediaRecorder(Daenerys daenerys) {
        mDaenerys = daenerys;
    }
}
