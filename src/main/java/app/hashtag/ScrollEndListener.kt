/*
 * Closes one scroll step of the chat button's comment pager, pairing with ScrollStartListener,
 * which set ready and began the fake drag.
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

/** End of a scroll step: the drag ends and chat data that came meanwhile is applied. */
class ScrollEndListener(private val button: HashTagChatButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val pager = button.findCachedViewById(R.id.userContent) as ViewPager2
        if (pager.isFakeDragging) pager.endFakeDrag()
        button.ready.set(false)
        // Data held back while ready was true is applied once here, then cleared so the next step
        // does not apply it again. The pager's current item is kept.
        button.chatDataLiveData.value?.let {
            button.chatDataLiveData.value = null
            button.adapter?.updateComments(it.commentList, pager.currentItem, it.commentCount)
        }
    }
}
