// Stand-in for the camera engine's preview view interface.
package com.kwai.camerasdk.render;

import com.kwai.camerasdk.models.DisplayLayout;

public interface IVideoView {
    DisplayLayout getDisplayLayout();
}
