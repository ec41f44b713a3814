/*
 * Each call builds a new anti-aliased fill Paint in mid_green, resolved from the overlay's
 * context, so callers share no Paint.
 */
package app.publish.filter

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.publish.OverlayView

class OverlayPrimaryPaint(private val overlay: OverlayView) : () -> Paint {
    override fun invoke(): Paint {
        val paint = Paint()
        paint.color = ContextCompat.getColor(overlay.context, R.color.mid_green)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        return paint
    }
}
