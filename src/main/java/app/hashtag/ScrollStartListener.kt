package app.hashtag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButton
import kotlin.jvm.internal.Ref

/** A scroll step drags the pager by hand; new chat data waits in chatDataLiveData meanwhile. */
class ScrollStartListener(private val button: HashTagChatButton) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        button.ready.set(true)
        (button.findCachedViewById(R.id.userContent) as ViewPager2).beginFakeDrag()
    }
}
