// Stand-in for the camera engine's camera controller (a session's camera source): preview runs between resumePreview
// and stopPreview; on a device without the camera engine it delivers no frames.
package com.kwai.camerasdk.videoCapture;

public class CameraController {
    public interface StateCallback {
    }

    private boolean mPreviewing;
    private boolean mDisposed;

    public void resumePreview() {
        mPreviewing = !mDisposed;
    }

    public void stopPreview() {
        mPreviewing = false;
    }

    public void dispose() {
        mPreviewing = false;
        mDisposed = true;
    }
}
