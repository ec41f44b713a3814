// Stand-in for the album SDK's event logger: the events go to the platform log.
package com.velbeno.gifshow.album.util

import android.util.Log
import com.velbeno.gifshow.models.QMedia

object AlbumLogger {
  private const val TAG = "AlbumLogger"

  @JvmStatic
  fun logVideoThumbnailCacheInfo(list: List<QMedia>, width: Int, height: Int, finished: Boolean) {
    Log.d(TAG, "thumbnails: ${list.count { it.mThumbnailFile != null }}/${list.size} ${width}x$height finished=$finished")
  }

  @JvmStatic
  fun clickNextButtonLog(state: String) {
    Log.d(TAG, "next button: $state")
  }

  @JvmStatic
  fun albumPreviewClose(action: String, selected: Map<String, Int>, unselected: Map<String, Int>) {
    Log.d(TAG, "preview close: $action selected=$selected unselected=$unselected")
  }
}
