// Stand-in for the video editor SDK's pitch estimation listener.
package com.kwai.video.editorsdk2;

public interface AudioPitchEstimatorListener {
    void onFinished(double pitch);

    void onCancelled();

    void onError(AudioPitchEstimatorException e);
}
