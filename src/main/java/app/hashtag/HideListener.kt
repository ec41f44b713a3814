package app.hashtag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import kotlin.jvm.internal.Ref

/** Start of the hide animation: the distance to slide out; at its end the preview is gone and stops scrolling. */
class HideListener(private val translateDistance: Ref.IntRef, private val button: HashTagChatButton) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        translateDistance.element = button.width
    }

    override fun onAnimationEnd(animation: Animator) {
        button.stopAutoScroll()
        button.findCachedViewById(R.id.userContent)?.visibility = View.GONE
        button.findCachedViewById(R.id.userCommentClose)?.visibility = View.GONE
    }
}
