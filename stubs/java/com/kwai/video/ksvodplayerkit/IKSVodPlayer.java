// Stand-in for the VOD player SDK's player interface: its listener types.
package com.kwai.video.ksvodplayerkit;

public interface IKSVodPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int what, int extra);
    }

    interface OnEventListener {
        void onEvent(int event, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }

    interface OnVodPlayerReleaseListener {
        void onPlayerRelease();
    }
}
