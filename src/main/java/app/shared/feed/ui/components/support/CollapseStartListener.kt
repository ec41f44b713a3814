/*
 * Blocks taps on the title when its collapse animation starts; CollapseEndListener lifts the
 * block.
 */
package app.shared.feed.ui.components.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

/** Taps are off while the height animates. */
class CollapseStartListener(private val view: ExpandableTitleView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // A disabled view delivers no clicks.
        view.isEnabled = false
    }
}
