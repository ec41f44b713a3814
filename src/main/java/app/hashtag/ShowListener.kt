package app.hashtag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import kotlin.jvm.internal.Ref

/** Start of the show animation: the comment preview and its close button appear, slid out by the preview's width. */
class ShowListener(private val translateDistance: Ref.IntRef, private val button: HashTagChatButton) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val content = button.findCachedViewById(R.id.userContent) as ViewPager2
        val close = button.findCachedViewById(R.id.userCommentClose) as AppCompatImageView
        translateDistance.element = button.width
        listOf(content, close).forEach {
            it.translationX = translateDistance.element.toFloat()
            it.visibility = View.VISIBLE
        }
    }
}
