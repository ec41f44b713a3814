// Stand-in for the video editor SDK's pitch estimation error: the SDK error's type, code and message.
package com.kwai.video.editorsdk2;

public class AudioPitchEstimatorException extends Exception {
    public final int type;
    public final int code;

    public AudioPitchEstimatorException(int type, int code, String message) {
        super(message);
        this.type = type;
        this.code = code;
    }
}
