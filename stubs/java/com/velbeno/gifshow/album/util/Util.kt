// Stand-in for the album SDK's helpers over selected items.
package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.models.QMedia

object Util {
    /** The QMedia items of a list of selected items. */
    @JvmStatic
    fun filterQMedias(list: List<*>): List<QMedia> = list.filterIsInstance<QMedia>()

    @JvmStatic
    fun isVideoType(media: Any?): Boolean = media is QMedia && media.isVideo

    /** The summed duration of the videos (and, if withImages, the images) in list. */
    fun calculateTotalDuration(withImages: Boolean, list: List<*>?): Long =
        list.orEmpty().filterIsInstance<QMedia>().filter { withImages || it.isVideo }.sumOf { it.duration }
}
