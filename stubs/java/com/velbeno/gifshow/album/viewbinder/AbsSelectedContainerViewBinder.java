// Stand-in for the album SDK's binder of the selected-items strip.
package com.velbeno.gifshow.album.viewbinder;

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder;

public abstract class AbsSelectedContainerViewBinder implements IAlbumViewBinder {
}
