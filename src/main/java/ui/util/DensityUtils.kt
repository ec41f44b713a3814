package ui.util

import android.content.Context

object DensityUtils {
    /** [dp] in pixels of this screen, rounded. */
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
