/*
 * Sets the text view's alpha to each frame's animated value. The value is cast to Float, so it
 * needs a float-valued animator, and an Int animator would throw ClassCastException.
 */
package app.ui.detail.gestures

import android.animation.ValueAnimator

import androidx.appcompat.widget.AppCompatTextView

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.NextLayout

class NextTextAlphaUpdater(val layout: NextLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val nbt = layout.findCachedViewById(ViewIds.nextButtonText) as AppCompatTextView
        nbt.alpha = animation.animatedValue as Float
    }
}
