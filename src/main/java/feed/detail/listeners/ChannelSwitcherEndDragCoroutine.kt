/*
 * After a drag ends, shows the current channel description fully, waits 500 ms, then fades it and
 * the background mask from 1 to 0 over 200 ms at a linear rate.
 */
package feed.detail.listeners

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer
import kotlinx.coroutines.delay

internal suspend fun channelSwitcherEndDragCoroutine(container: ChannelSwitcherContainer) {
    container.curDesc.alpha = 1F
    // If the coroutine is cancelled during this delay, no fade animator is created or stored.
    delay(500)
    val animator = ValueAnimator.ofFloat(1F, 0F)
    animator.duration = 200L
    animator.interpolator = LinearInterpolator()
    animator.addUpdateListener(ChannelFadeListener(container = container))
    container.animator = animator
    container.animator?.start()
}
