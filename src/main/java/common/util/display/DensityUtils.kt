package common.util.display

import android.content.Context

/** dp and pixel conversions by the screen density; dp to px rounds to the nearest pixel. */
object DensityUtils {
    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPxFloat(context, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun px(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun dip(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun pxToDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density
}
