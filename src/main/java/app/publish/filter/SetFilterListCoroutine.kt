/*
 * Builds one filtered preview per filter, in order, and after each one hands the list so far to
 * the gallery's controller.
 */
package app.publish.filter

import android.graphics.Bitmap
import com.zensarel.hlg.model.publish.FilterParams
import com.zensarel.hlg.ui.components.publish.FilterGalleryView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.util.display.DensityUtils

suspend fun FilterGalleryView.setFilterListCoroutine(
    filters: List<FilterParams>,
    bitmap: Bitmap
): List<Bitmap>{
    val bitmaps: MutableList<Bitmap> = mutableListOf()
    filters.forEach {
        val size = DensityUtils.dpToPx(context, 100)
        val thumbnail = thumbnail(bitmap, size)
        val b = doFilter(thumbnail, it)
        bitmaps.add(b)

        // The update runs on the main thread and passes a copy, so later adds never change the
        // list the controller holds.
        withContext(Dispatchers.Main){
            controller.bitmapList = bitmaps.toMutableList()
        }
    }
    return bitmaps
}
