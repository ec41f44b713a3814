// Stand-in for the clip SDK's post task: the session, where to export, the project, the upload signature and an
// optional watermark.
package com.kwai.video.clipkit.post;

import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.clipkit.watermark.ClipWatermark;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.ArrayList;
import java.util.List;

public class ClipPostInfo {
    public final String sessionId;
    public final String exportPath;
    public final String coverPath;
    public final EditorSdk2.VideoEditorProject project;
    public final ClipEditExtraInfo extraInfo;
    public final int postClipType;
    public final ClipUploadInfo uploadInfo;
    public final int priority;
    public final ClipWatermarkParam watermarkParam;
    public boolean forceCloseCape;

    public ClipPostInfo(String sessionId, String exportPath, String coverPath, EditorSdk2.VideoEditorProject project,
                        ClipEditExtraInfo extraInfo, int postClipType, ClipUploadInfo uploadInfo, int priority) {
        this(sessionId, exportPath, coverPath, project, extraInfo, postClipType, uploadInfo, priority, null);
    }

    public ClipPostInfo(String sessionId, String exportPath, String coverPath, EditorSdk2.VideoEditorProject project,
                        ClipEditExtraInfo extraInfo, int postClipType, ClipUploadInfo uploadInfo, int priority,
                        ClipWatermarkParam watermarkParam) {
        this.sessionId = sessionId;
        this.exportPath = exportPath;
        this.coverPath = coverPath;
        this.project = project;
        this.extraInfo = extraInfo;
        this.postClipType = postClipType;
        this.uploadInfo = uploadInfo;
        this.priority = priority;
        this.watermarkParam = watermarkParam;
    }

    public void setForceCloseCape(boolean v) {
        forceCloseCape = v;
    }

    public static class ClipUploadInfo {
        public final String signature;

        private ClipUploadInfo(String signature) {
            this.signature = signature;
        }

        public static ClipUploadInfo buildMediaCloudUploadInfo(String signature) {
            return new ClipUploadInfo(signature);
        }
    }

    public static class ClipWatermarkParam {
        public final List<ClipWatermark> watermarks;
        public final String watermarkPath;

        private ClipWatermarkParam(List<ClipWatermark> watermarks, String watermarkPath) {
            this.watermarks = watermarks;
            this.watermarkPath = watermarkPath;
        }

        public static ClipWatermarkParam buildWatermark(List<ClipWatermark> watermarks, String watermarkPath) {
            return new ClipWatermarkParam(new ArrayList<>(watermarks), watermarkPath);
        }
    }
}
