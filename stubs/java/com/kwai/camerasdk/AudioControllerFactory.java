// Stand-in for the camera engine's audio controller factory.
package com.kwai.camerasdk;

import android.content.Context;

import com.kwai.camerasdk.audioCapture.AudioController;

public class AudioControllerFactory {
    public static AudioController create(Context context, int sampleRate, int channelCount) {
        return new AudioController(sampleRate, channelCount);
    }
}
