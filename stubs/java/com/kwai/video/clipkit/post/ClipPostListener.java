// Stand-in for the clip SDK's post listener.
package com.kwai.video.clipkit.post;

public interface ClipPostListener {
    void onProgress(String sessionId, double encodeProgress, double uploadProgress, double watermarkProgress);

    void onStatusChange(String sessionId, ClipPostStatus status, ClipPostResult result, ClipPostException exception);

    void onCancel(String sessionId);
}
