/*
 * Builds the same 20dp all-corner rounded shape as BottomBarDrawable, filled with a different
 * colour resource.
 */
package app.publish.editor.text.ui

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar
import common.util.display.DensityUtils

class TopBarDrawable(
    private val bar: TextEditorBar
) : Function0<GradientDrawable> {
    override fun invoke(): GradientDrawable {
        val radii = FloatArray(8)
        for (i in 0..7) {
            // All eight radii get the same converted value, so every corner is equally round.
            radii[i] = DensityUtils.dpToPx(bar.context, 20).toFloat()
        }

        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(bar.context, 2131100064))
            cornerRadii = radii
        }
    }
}
