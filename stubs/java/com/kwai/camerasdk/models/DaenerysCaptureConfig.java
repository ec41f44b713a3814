// Stand-in for the camera engine's capture config: the audio sample rate and channel count.
package com.kwai.camerasdk.models;

public class DaenerysCaptureConfig {
    private final int mSampleRate;
    private final int mChannelCount;

    DaenerysCaptureConfig(int sampleRate, int channelCount) {
        mSampleRate = sampleRate;
        mChannelCount = channelCount;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannelCount() {
        return mChannelCount;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final int mSampleRate = 44100;
        private final int mChannelCount = 1;

        public DaenerysCaptureConfig build() {
            return new DaenerysCaptureConfig(mSampleRate, mChannelCount);
        }
    }
}
