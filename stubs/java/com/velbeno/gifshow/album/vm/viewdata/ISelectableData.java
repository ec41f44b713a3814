// Stand-in for the album SDK's selectable item (QMedia is one).
package com.velbeno.gifshow.album.vm.viewdata;

public interface ISelectableData {
    DataType getDataType();

    String getPath();
}
