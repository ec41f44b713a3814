// Stand-in for the album SDK's list filters: an item's media type (0 video, 1 image, 2 all) and its folder.
package com.velbeno.gifshow.album.vm

import com.velbeno.gifshow.models.QMedia
import java.io.File

object MediaListHelper {
  @JvmStatic
  fun isTypeMatched(media: QMedia, type: Int): Boolean = when (type) {
    0 -> media.isVideo
    1 -> !media.isVideo
    else -> true
  }

  /** An empty or null album path is the default album, which holds every folder. */
  @JvmStatic
  fun isDirMatched(media: QMedia?, albumPath: String?): Boolean =
    albumPath.isNullOrEmpty() || (media?.path != null && File(media.path).parent == albumPath)
}
