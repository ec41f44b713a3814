// Stand-in for the camera engine's microphone capture: its sinks and whether it captures (no samples are delivered
// on a device without the camera engine).
package com.kwai.camerasdk.audioCapture;

import com.kwai.camerasdk.Daenerys;

import java.util.ArrayList;
import java.util.List;

public class AudioController {
    public final int sampleRate;
    public final int channelCount;
    private final List<Daenerys> mSinks = new ArrayList<>();
    private boolean mCapturing;

    public AudioController(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public void addSink(Daenerys sink) {
        mSinks.add(sink);
    }

    public void startCapture() {
        mCapturing = true;
    }

    public void stopCapture() {
        mCapturing = false;
    }

    public void dispose() {
        mCapturing = false;
        mSinks.clear();
    }
}
