// Stand-in for the album SDK's preview view binder interface.
package com.velbeno.gifshow.base.fragment;

public interface IPreviewViewBinder extends IAlbumViewBinder {
}
