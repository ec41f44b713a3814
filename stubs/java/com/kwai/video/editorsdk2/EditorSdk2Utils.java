// Stand-in for the video editor SDK's helpers: a project is the list of its files; there is no native edit session.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class EditorSdk2Utils {
    private static String decoderConfig;

    /** A project of one track: the file at path. */
    public static EditorSdk2.VideoEditorProject createProjectWithFile(String path) {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        EditorSdk2.TrackAsset asset = new EditorSdk2.TrackAsset();
        asset.assetPath = path;
        project.trackAssets = new EditorSdk2.TrackAsset[]{asset};
        return project;
    }

    /** A colour filter of the given type and strength over the named filter resources. */
    public static EditorSdk2.ColorFilterParam createColorFilterParam(int type, double intensity, String[] resources) {
        EditorSdk2.ColorFilterParam param = new EditorSdk2.ColorFilterParam();
        param.type = type;
        param.intensity = intensity;
        param.resources = resources;
        return param;
    }

    /** The width of a track's video file in pixels (0 if it cannot be read). */
    public static int getTrackAssetWidth(EditorSdk2.TrackAsset asset) {
        return videoSize(asset, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    /** The height of a track's video file in pixels (0 if it cannot be read). */
    public static int getTrackAssetHeight(EditorSdk2.TrackAsset asset) {
        return videoSize(asset, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    private static int videoSize(EditorSdk2.TrackAsset asset, int key) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(asset.assetPath);
            String value = retriever.extractMetadata(key);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }

    public static void releaseCurrentEditSession() {
    }

    public static void setAndroidDecoderConfig(String config) {
        decoderConfig = config;
    }
}
