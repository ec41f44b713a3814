/*
 * Runs a fade on a ChannelSwitcherContainer: on each animation frame it sets the current
 * description's alpha and the background mask's alpha to the animated value.
 */
package feed.detail.listeners

import android.animation.ValueAnimator
import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer

class ChannelFadeListener(private val container: ChannelSwitcherContainer) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast needs a float animator such as ValueAnimator.ofFloat. bkDesc is held at alpha 0
        // on every frame.
        container.curDesc.alpha = animator.animatedValue as Float
        container.findViewById<View>(ViewIds.bgMask).alpha = animator.animatedValue as Float
        container.bkDesc.alpha = 0F
    }
}
