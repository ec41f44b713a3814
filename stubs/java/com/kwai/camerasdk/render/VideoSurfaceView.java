// Stand-in for the camera engine's preview surface view.
package com.kwai.camerasdk.render;

import android.content.Context;
import android.view.SurfaceView;

import com.kwai.camerasdk.models.DisplayLayout;

public class VideoSurfaceView extends SurfaceView implements IVideoView {
    public VideoSurfaceView(Context context) {
        super(context);
    }

    @Override
    public DisplayLayout getDisplayLayout() {
        return DisplayLayout.LAYOUT_NONE;
    }
}
