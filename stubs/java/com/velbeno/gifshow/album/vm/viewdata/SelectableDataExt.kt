// Stand-in for the album SDK's selectable-item helpers.
package com.velbeno.gifshow.album.vm.viewdata

fun isVideoType(data: ISelectableData?): Boolean = data?.dataType == DataType.VIDEO
