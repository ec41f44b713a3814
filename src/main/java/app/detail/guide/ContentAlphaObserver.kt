/*
 * Cross-fades the video detail screen by the observed alpha: seven overlay and content views take
 * the value directly, while the fragment's portrait views take its complement.
 */
package app.detail.guide

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.R
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ContentAlphaObserver(private val fragment: VideoDetailFragment) : Observer<Float> {
    override fun onChanged(value: Float) {
        // Views are looked up again on every update, and requireView throws if the fragment has no
        // view at that moment.
        val maskAlpha = listOf(
            fragment.requireView().findViewById<View>(R.id.videoMask),
            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.garneBexAvatarContainer),
            fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView),
            fragment.requireView().findViewById<VideoDetailContentView>(R.id.contentLayout),
            fragment.requireView().findViewById<LinearLayout>(R.id.commentInputContainer),
            fragment.requireView().findViewById<View>(R.id.divider),
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.commentInputRecyclerView)
        )
        maskAlpha.forEach {
            it.alpha = value
        }

        // these views fade the opposite way
        fragment.portraitViews?.forEach {
            // Example: a value of 0.3 gives these views alpha 0.7, so each pair sums to 1.
            it.alpha = 1 - value
        }
    }
}
