// Stand-in for the album SDK's listener of selection changes.
package com.velbeno.gifshow.album.selected.interact;

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;

public interface AlbumSelectListener {
    void onSelectChanged(ISelectableData item, boolean selected);
}
