/*
 * Matches the primary paint but uses transparent_whiteSmoke: each call returns a fresh
 * anti-aliased fill Paint, with the color taken from the overlay's context.
 */
package app.publish.filter

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.publish.OverlayView

class OverlaySecondaryPaint(private val overlay: OverlayView) : () -> Paint {
    override fun invoke(): Paint {
        val paint = Paint()
        paint.color = ContextCompat.getColor(overlay.context, R.color.transparent_whiteSmoke)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        return paint
    }
}
