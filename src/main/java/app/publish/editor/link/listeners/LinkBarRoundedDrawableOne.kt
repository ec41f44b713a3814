/*
 * Builds a new rounded background for the link editor bar on each call, filled with hlg_blue_5 and
 * rounded 20dp at every corner.
 */
package app.publish.editor.link.listeners

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorBar
import common.util.display.DensityUtils

class LinkBarRoundedDrawableOne(private val bar: LinkEditorBar) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {
        // Turns a dp count into pixels for the bar's own context, so the rounding follows screen
        // density.
        fun Int.converted() = DensityUtils.dpToPx(bar.context, this).toFloat()
        // GradientDrawable reads eight radii: an x and a y value for each of the four corners, in
        // that order.
        val cr = FloatArray(8)
        for (i in cr.indices) {
            cr[i] = 20.converted()
        }

        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(bar.context, R.color.hlg_blue_5))
            cornerRadii = cr
        }
    }
}
