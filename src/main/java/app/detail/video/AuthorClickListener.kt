package app.detail.video

import android.view.View
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/**
 * 作者点击监听器
 */
class AuthorClickListener(private val fragment: VideoDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Forwards null when the feed or its author is absent.
        fragment.navDetail().authorClickHandler()(fragment.feed?.author?.userId)
    }
}
