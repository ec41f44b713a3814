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

    public static void releaseCurrentEditSession() {
    }

    public static void setAndroidDecoderConfig(String config) {
        decoderConfig = config;
    }
}
