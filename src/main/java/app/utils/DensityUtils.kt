package app.utils

import android.content.Context

/**
 * dp/px conversions by the display density. Pixel results are rounded to the nearest pixel.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Int = (dpToPxFloat(context, dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Number): Float = dp.toFloat() * context.resources.displayMetrics.density

    @JvmStatic
    fun pxToDp(context: Context, px: Number): Float = px.toFloat() / context.resources.displayMetrics.density
}
