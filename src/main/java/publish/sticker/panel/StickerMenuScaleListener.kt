/*
 * Applies each animation frame's value to the menu's delete button as one uniform scale factor on
 * both axes.
 */
package publish.sticker.panel

import android.animation.ValueAnimator
import com.zensarel.hlg.ui.components.publish.sticker.StickerMenuLayout

internal class StickerMenuScaleListener(
    private val menuLayout: StickerMenuLayout
) : ValueAnimator.AnimatorUpdateListener {
    
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        menuLayout.deleteButton.scaleX = animation.animatedValue as Float
        menuLayout.deleteButton.scaleY = animation.animatedValue as Float
    }
}
