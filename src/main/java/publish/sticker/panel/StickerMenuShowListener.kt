/*
 * Sets the menu layout's hideLocked flag to true as soon as the animator this listener is attached
 * to starts; other events are ignored.
 */
package publish.sticker.panel

import android.animation.Animator
import com.zensarel.hlg.ui.components.publish.sticker.StickerMenuLayout

internal class StickerMenuShowListener(
    private val menuLayout: StickerMenuLayout
) : Animator.AnimatorListener {
    
    override fun onAnimationStart(animation: Animator) {
        menuLayout.hideLocked = true
    }
    
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
