/*
 * Moves the nextButton view's x to each frame's animated value, so it must be attached to a
 * float-valued animator.
 */
package app.ui.detail.gestures

import android.animation.ValueAnimator
import android.widget.LinearLayout

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.NextLayout

class NextXUpdater(val layout: NextLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x = animation.animatedValue as Float
    }
}
