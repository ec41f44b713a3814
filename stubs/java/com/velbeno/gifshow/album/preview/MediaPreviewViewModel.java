// Stand-in for the album SDK's view model of the media preview page (the tree's MediaPreviewViewModel.java needs
// the SDK's internals): the members the app's preview buttons call.
package com.velbeno.gifshow.album.preview;

import androidx.lifecycle.ViewModel;

public class MediaPreviewViewModel extends ViewModel {
    private boolean selected;
    private boolean closed;

    public void onClickChooseButton() { selected = !selected; }

    public boolean isCurrentMediaSelected() { return selected; }

    public int getCurrentMediaSelectIndex() { return selected ? 0 : -1; }

    public void onClickToClose(boolean byUser) { closed = true; }
}
