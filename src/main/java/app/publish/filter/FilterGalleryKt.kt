/*
 * Prepares filter previews off the main thread: thumbnail resizes a bitmap, toColorFilterType
 * picks an editor SDK filter type, and doFilter renders that filter through the SDK.
 */
package app.publish.filter

import android.graphics.Bitmap
import com.kwai.video.editorsdk2.BitmapFilterRenderer
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.zensarel.hlg.model.publish.FilterParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the same Bitmap it received, not a new one, and filterBitmap's return value is not read.
 */
suspend fun doFilter(source: Bitmap, params: FilterParams) : Bitmap{
    return withContext(Dispatchers.Default) {
        val bitmapFilterRenderer = BitmapFilterRenderer()
        val p = EditorSdk2Utils.createColorFilterParam(
            toColorFilterType(params),
            50.0,
            arrayOf(params.resourceName)
        )
        bitmapFilterRenderer.filterBitmap(source, null, p, null)

        source
    }
}

// 把滤镜的 dimension 换成编辑 SDK 的颜色滤镜类型
fun toColorFilterType(params: FilterParams): Int {
    // Only dimensions 0, 4, 8 and 16 map to a type; any other yields -1.
    return when(params.dimension){
        0 -> 9
        4 -> 7
        8 -> 2
        16 -> 8
        else -> -1
    }
}

suspend fun thumbnail(source: Bitmap, maxSize: Int): Bitmap{
    var width = source.width
    var height = source.height
    return withContext(Dispatchers.Default) {
        val ratio = width.toFloat() / height.toFloat()
        // The shorter side becomes maxSize: 1000x2000 with maxSize 300 gives ratio 0.5 and
        // 300x600.
        if (ratio < 1) {
            width = maxSize
            height = (width / ratio).toInt()
        } else {
            height = maxSize
            width = (height * ratio).toInt()
        }

        val resizeBitmap = Bitmap.
        createScaledBitmap(source,
            width,
            height,
            true)
        resizeBitmap
    }
}
