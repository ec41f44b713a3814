// Stand-in for the album SDK's reasons an item can't be selected (or none).
package com.velbeno.gifshow.album.vm

object SelectItemStatus {
  const val SELECT_VIDEO_NO_ERROR = 0
  const val SELECT_VIDEO_SINGLE_VIDEO_TO_SHORT = 1
  const val SELECT_VIDEO_SINGLE_VIDEO_TO_LONG = 2
  const val SELECT_REACH_MAX_COUNT = 3
  const val SELECT_TYPE_NOT_MATCHED = 4
}
