/*
 * Builds a new rounded background for the link editor bar on each call; it matches
 * LinkBarRoundedDrawableOne except that it fills with hlg_blue_6.
 */
package app.publish.editor.link.listeners

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorBar
import common.util.display.DensityUtils

class LinkBarRoundedDrawableTwo(private val bar: LinkEditorBar) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {

        // Converts dp to pixels with the bar's context, so all eight radii scale with density.
        fun Int.converted() = DensityUtils.dpToPx(bar.context, this).toFloat()
        // Four corners times an x and a y radius gives eight entries, each set to the same 20dp
        // value.
        val cr = FloatArray(8)
        for (i in cr.indices) {
            cr[i] = 20.converted()
        }

        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(bar.context, R.color.hlg_blue_6))
            cornerRadii = cr
        }
    }
}
