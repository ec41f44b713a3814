// Stand-in for the video editor SDK's project model (the project, its track assets and colours, export options).
package com.kwai.video.editorsdk2.model.nano;

import java.io.Serializable;

public final class EditorSdk2 {
    private EditorSdk2() {}

    public static class TrackAsset implements Serializable {
        public String assetPath;
    }

    public static class Color implements Serializable {
        public float red;
        public float green;
        public float blue;
        public float alpha;
    }

    public static class VideoEditorProject implements Serializable {
        public TrackAsset[] trackAssets = new TrackAsset[0];
        public Color marginColor;
        public Color paddingColor;
    }

    public static class ExportOptions implements Serializable {
    }
}
