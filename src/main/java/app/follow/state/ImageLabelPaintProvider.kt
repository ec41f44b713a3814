/*
 * Builds a new Paint on each call, coloured with colorFollowingBackground resolved from the
 * label's context.
 */
package app.follow.state

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.ImageLabel

internal class ImageLabelPaintProvider(
    private val label: ImageLabel
) : () -> Paint {

    override fun invoke() = Paint().apply {
        color = ContextCompat.getColor(label.context, R.color.colorFollowingBackground)
    }
}
