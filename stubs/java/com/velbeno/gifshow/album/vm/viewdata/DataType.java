// Stand-in for the album SDK's kind of a selectable item.
package com.velbeno.gifshow.album.vm.viewdata;

public enum DataType {
    IMAGE, VIDEO
}
