/*
 * Chains the end of the chat button's show animation into its comment auto-scroll.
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

/** Once shown, the preview starts scrolling through the comments. */
class ShowEndListener(private val button: HashTagChatButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The scroll starts only after the slide-in ends, so the preview is in place before it
        // moves.
        button.animScroll()
    }
}
