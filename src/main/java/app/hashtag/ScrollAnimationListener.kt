/*
 * Drives a fake drag of the userContent ViewPager2 from a ValueAnimator, so that one full run
 * moves the pager by one page height. Each frame drags by the change in offset, and the shared
 * lastOffset carries the previous offset between frames.
 */
package app.hashtag

import android.animation.ValueAnimator
import app.R
import androidx.viewpager2.widget.ViewPager2
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import kotlin.jvm.internal.Ref

class ScrollAnimationListener(private val lastOffset: Ref.FloatRef, private val owner: HashTagChatButton) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        val vp = owner.findCachedViewById(R.id.userContent) as ViewPager2

        // For a height of 800 and a fraction of 0.5, offset is 400. With a previous offset of 0,
        // the pager is dragged by -400.
        val offset = vp.height * animation.animatedFraction

        (owner.findCachedViewById(R.id.userContent) as ViewPager2)
                .fakeDragBy(lastOffset.element - offset)
        lastOffset.element = offset
    }
}
