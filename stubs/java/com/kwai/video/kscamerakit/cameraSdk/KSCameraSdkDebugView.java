// Stand-in for the camera kit SDK's on-screen debug view: keeps the newest debug info of the session.
package com.kwai.video.kscamerakit.cameraSdk;

import android.content.Context;

import com.kwai.camerasdk.render.VideoSurfaceView;

public class KSCameraSdkDebugView {
    public String mDebugInfo;

    public KSCameraSdkDebugView(Context context, VideoSurfaceView videoSurfaceView) {
    }

    public void setDebugInfo(String info) {
        mDebugInfo = info;
    }
}
