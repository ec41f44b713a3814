/*
 * Clears the menu layout's hideLocked flag when the animator this listener is attached to
 * finishes; start, cancel and repeat events change nothing.
 */
package publish.sticker.panel

import android.animation.Animator
import com.zensarel.hlg.ui.components.publish.sticker.StickerMenuLayout

internal class StickerMenuHideListener(
    private val menuLayout: StickerMenuLayout
) : Animator.AnimatorListener {
    
    override fun onAnimationEnd(animation: Animator) {
        // Cancelling the animation does not reach this line, so only a normal end resets the flag.
        menuLayout.hideLocked = false
    }
    
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
