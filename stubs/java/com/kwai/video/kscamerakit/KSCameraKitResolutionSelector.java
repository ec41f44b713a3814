// Stand-in for the camera kit SDK's preview resolution selector: keeps the context it chooses for.
package com.kwai.video.kscamerakit;

import android.content.Context;

public class KSCameraKitResolutionSelector {
    private static final KSCameraKitResolutionSelector INSTANCE = new KSCameraKitResolutionSelector();
    private Context mContext;

    public static KSCameraKitResolutionSelector getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
