// Stand-in for the clip SDK's post result: the exported file, the upload token, and the watermarked copy.
package com.kwai.video.clipkit.post;

public class ClipPostResult {
    public String exportPath;
    public String uploadToken;
    public String watermarkPath;

    public String getUploadToken() { return uploadToken; }
    public String getWatermarkPath() { return watermarkPath; }
}
