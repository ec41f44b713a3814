/*
 * Suspending Bitmap helpers that do their work on the default dispatcher. One scales a bitmap so
 * that its shorter side equals a given size. The other runs the editor SDK's color filter over the
 * bitmap, using a code chosen from the filter params.
 */
package publish.widgets

import android.graphics.Bitmap
import com.kwai.video.editorsdk2.BitmapFilterRenderer
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.zensarel.hlg.model.publish.FilterParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Bitmap.thumbnail(maxSize: Int): Bitmap {
    var width: Int
    var height: Int
    width = this@thumbnail.width
    height = this@thumbnail.height
    return withContext(Dispatchers.Default) {
        val ratio = 1.0f * width / height

        // A portrait image (width below height) has its width set to maxSize; any other image,
        // squares included, has its height set to maxSize. For example, 1000x2000 with maxSize 200
        // gives 200x400, and 3000x1500 gives 400x200.
        if (ratio < 1) {
            width = maxSize
            height = (width / ratio).toInt()
        } else {
            height = maxSize
            width = (height * ratio).toInt()
        }
        Bitmap.createScaledBitmap(this@thumbnail, width, height, true)
    }

}

suspend fun Bitmap.doFilter(params: FilterParams): Bitmap {
    return withContext(Dispatchers.Default) {
        val renderer = BitmapFilterRenderer()
        val filterParam = EditorSdk2Utils.createColorFilterParam(
            toFilterCode(params),
            50.0,
            arrayOf(params.resource)
        )
        renderer.filterBitmap(this@doFilter, null, filterParam, null)
        // The receiver bitmap itself is returned, not a new one.
        this@doFilter
    }
}

// Maps the filter type of the params to the editor SDK's color filter code.
fun toFilterCode(params: FilterParams) = when (params.dimension) {
    0 -> 9
    4 -> 7
    8 -> 2
    16 -> 8
    else -> -1
}
