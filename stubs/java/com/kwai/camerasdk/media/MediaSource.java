// Stand-in for the camera engine's media source: publishes frames to its sinks.
package com.kwai.camerasdk.media;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.video.VideoFrame;

import java.util.concurrent.CopyOnWriteArrayList;

public class MediaSource {
    private final CopyOnWriteArrayList<Daenerys> mSinks = new CopyOnWriteArrayList<>();

    public void addSink(Daenerys sink) {
        mSinks.add(sink);
    }

    public void publishMediaFrame(VideoFrame frame) {
        for (Daenerys sink : mSinks) {
            sink.onMediaFrame(frame);
        }
    }
}
