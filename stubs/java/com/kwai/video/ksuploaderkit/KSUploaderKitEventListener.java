// Stand-in for the uploader SDK's event listener.
package com.kwai.video.ksuploaderkit;

public interface KSUploaderKitEventListener {
    void onComplete(KSUploaderKitCommon.Status status, int code, String message);

    void onProgress(double progress);
}
