/*
 * Sets the title's height on each frame of the collapse.
 */
package app.shared.feed.ui.components.support

import android.animation.ValueAnimator
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

/** Sets the title's height to each animated value. */
class CollapseUpdateListener(private val view: ExpandableTitleView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs Int animated values, and reassigning layoutParams lays the view out at
        // the new height.
        view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
    }
}
