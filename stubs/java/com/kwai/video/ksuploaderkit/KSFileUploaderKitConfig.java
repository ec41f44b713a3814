// Stand-in for the uploader SDK's file upload config: the file, its type and whether to resume.
package com.kwai.video.ksuploaderkit;

public class KSFileUploaderKitConfig {
    public final String filePath;
    public final String fileType;
    public final boolean enableResume;

    public KSFileUploaderKitConfig(String filePath, String fileType, boolean enableResume) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.enableResume = enableResume;
    }
}
