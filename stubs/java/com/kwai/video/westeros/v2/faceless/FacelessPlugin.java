// Stand-in for the Westeros renderer's faceless (face magic) plugin: holds its face magic controller.
package com.kwai.video.westeros.v2.faceless;

import android.content.Context;

public class FacelessPlugin {
    private final FaceMagicController mFaceMagicController = new FaceMagicController();

    public FacelessPlugin(Context context) {
    }

    public FaceMagicController getFaceMagicController() {
        return mFaceMagicController;
    }
}
