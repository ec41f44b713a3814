/*
 * Applies each frame of a float animation to the chat button's comment pager and close button. It
 * uses the distance that HideListener stored in the shared IntRef when the hide began.
 */
package app.hashtag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import kotlin.jvm.internal.Ref

/** Each frame of the hide animation slides the preview out (value 1 to 0). */
class HideUpdateListener(private val translateDistance: Ref.IntRef, private val button: HashTagChatButton) :
    android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        val value = animation.animatedValue as Float
        listOf(button.findCachedViewById(R.id.userContent), button.findCachedViewById(R.id.userCommentClose)).forEach {
            // The offset is distance × (1 − value). With a 300 px width, value 0.25 gives 225 px.
            // A missing view is skipped.
            it?.translationX = translateDistance.element * (1 - value)
            it?.alpha = value
        }
    }
}
