// Stand-in for the album SDK's callback of the preview page's position.
package com.velbeno.gifshow.album.preview;

public interface IPreviewPosChangeListener {
    void onPreviewPosChanged(int position);
}
