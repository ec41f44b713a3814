// Stand-in for the album SDK's preview view binder interface.
package com.velbeno.gifshow.base.fragment;

import com.velbeno.gifshow.album.preview.MediaPreviewViewModel;

public interface IPreviewViewBinder extends IAlbumViewBinder {
    default boolean onInterceptUserEventAlbum(MediaPreviewViewModel model) {
        return false;
    }
}
