// Stand-in for the clip SDK's preview player: plays the project's first file with the framework MediaPlayer on the
// surface of the preview view it is attached to.
package com.kwai.video.clipkit;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ClipPreviewPlayer {
    public EditorSdk2.VideoEditorProject mProject;
    private MediaPlayer player;
    private Surface surface;
    private boolean loop;

    public ClipPreviewPlayer(Context context) {
    }

    public void setSessionId(String sessionId, ClipEditExtraInfo extraInfo) {
    }

    /** Takes the project as it is now: the next play starts from its first file. */
    public void updateProject() {
        releasePlayer();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) player.setLooping(loop);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) player.setSurface(surface);
    }

    public void play() {
        if (player != null) {
            player.start();
            return;
        }
        if (mProject == null || mProject.trackAssets.length == 0 || mProject.trackAssets[0].assetPath == null) return;
        try {
            player = new MediaPlayer();
            player.setDataSource(mProject.trackAssets[0].assetPath);
            player.setLooping(loop);
            if (surface != null) player.setSurface(surface);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) player.pause();
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) player.release();
        player = null;
    }
}
