// Stand-in for the video editor SDK's preview view: a TextureView that hands its surface to the attached preview player.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.kwai.video.clipkit.ClipPreviewPlayer;

public class PreviewTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private ClipPreviewPlayer previewPlayer;
    private Surface surface;

    public PreviewTextureView(Context context) {
        this(context, null);
    }

    public PreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setPreviewPlayer(ClipPreviewPlayer player) {
        if (previewPlayer != null && previewPlayer != player) previewPlayer.setSurface(null);
        previewPlayer = player;
        if (player != null && surface != null) player.setSurface(surface);
    }

    public void onResume() {
    }

    public void onPause() {
        if (previewPlayer != null) previewPlayer.pause();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (previewPlayer != null) previewPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (previewPlayer != null) previewPlayer.setSurface(null);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
