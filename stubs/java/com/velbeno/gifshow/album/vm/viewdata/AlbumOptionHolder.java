// Stand-in for the album SDK's holder of the grid's options: whether the grid heads its list with a take-photo cell
// (the cells' positions are then one more than their media's).
package com.velbeno.gifshow.album.vm.viewdata;

public class AlbumOptionHolder {
    private final boolean takePhoto;

    public AlbumOptionHolder(boolean takePhoto) { this.takePhoto = takePhoto; }

    public boolean enableTakePhoto() { return takePhoto; }
}
