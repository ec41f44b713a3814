package app.detail.video

import android.view.View
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment
import com.zensarel.hlg.ui.profile.ProfileActivity

/**
 * 作者点击监听器
 */
class AuthorClickListener(private val fragment: VideoDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing opens when the feed or its author is absent.
        fragment.feed?.author?.userId?.let { ProfileActivity.start(it) }
    }
}
