// Stand-in for the VOD player SDK's player, built on android.media.MediaPlayer: the data source is the URL (or the
// first "url" in a manifest); the SDK's listeners get MediaPlayer's prepared/error/buffering/size/info callbacks.
package com.kwai.video.ksvodplayerkit;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KSVodPlayer implements IKSVodPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private final String dataSource;
    private KSVodVideoContext videoContext;
    private CacheListener cacheListener;
    private boolean prepared;

    KSVodPlayer(Context context, String dataSource, KSVodVideoContext videoContext) {
        this.dataSource = dataSource;
        this.videoContext = videoContext;
        try {
            if (dataSource != null) player.setDataSource(dataSource);
        } catch (Exception ignored) {
            // reported through the error listener when preparing
        }
        player.setOnPreparedListener(mp -> prepared = true);
    }

    static String urlOfManifest(Object manifest) {
        if (manifest == null) return null;
        Matcher m = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]+)\"").matcher(String.valueOf(manifest));
        return m.find() ? m.group(1).replace("\\/", "/") : null;
    }

    public MediaPlayer getKwaiMediaPlayer() {
        return player;
    }

    public void updateVideoContext(KSVodVideoContext context) {
        videoContext = context;
    }

    public void setOnPreparedListener(final OnPreparedListener l) {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (l != null) l.onPrepared();
        });
    }

    public void setOnErrorListener(final OnErrorListener l) {
        player.setOnErrorListener(l == null ? null : (mp, what, extra) -> {
            l.onError(what, extra);
            return true;
        });
    }

    public void setOnEventListener(final OnEventListener l) {
        player.setOnInfoListener(l == null ? null : (mp, what, extra) -> {
            l.onEvent(what, extra);
            return true;
        });
    }

    public void setBufferingUpdateListener(final OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(l == null ? null : (mp, percent) -> l.onBufferingUpdate(percent));
    }

    public void setVideoSizeChangedListener(final OnVideoSizeChangedListener l) {
        // The stub always passes 1 and 1 as sarNum and sarDen, because MediaPlayer's size callback
        // gives only width and height; the SDK player passes the stream's real sample aspect
        // ratio.
        player.setOnVideoSizeChangedListener(l == null ? null : (mp, w, h) -> l.onVideoSizeChanged(w, h, 1, 1));
    }

    /**
     * The stub stores the cache listener but never calls it, since this player keeps no cache; the
     * SDK player reports cache progress through it.
     */
    public void setCacheSessionListener(CacheListener l) {
        cacheListener = l;
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void prepareAsync() {
        try {
            player.prepareAsync();
        } catch (IllegalStateException ignored) {
            // already preparing or prepared
        }
    }

    public void start() {
        if (prepared) player.start();
    }

    public void pause() {
        if (prepared && player.isPlaying()) player.pause();
    }

    public void resume() {
        start();
    }

    public void stop() {
        if (prepared) player.stop();
        prepared = false;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(long positionMs) {
        if (prepared) player.seekTo((int) positionMs);
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0L;
    }

    /** Prepares the same source again (after an error). */
    public void retryPlayback() {
        prepared = false;
        player.reset();
        try {
            if (dataSource != null) player.setDataSource(dataSource);
            player.prepareAsync();
        } catch (Exception ignored) {
            // reported through the error listener
        }
    }

    public void releaseAsync(OnVodPlayerReleaseListener listener) {
        releaseAsync(true, listener);
    }

    /**
     * The stub ignores played and releases at once on the calling thread, calling the listener
     * before it returns; the SDK player releases asynchronously.
     */
    public void releaseAsync(boolean played, OnVodPlayerReleaseListener listener) {
        prepared = false;
        player.release();
        if (listener != null) listener.onPlayerRelease();
    }
}
