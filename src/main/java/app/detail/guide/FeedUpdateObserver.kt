package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailBottomView

class FeedUpdateObserver(private val fragment: VideoDetailFragment) : Observer<Feed> {
    override fun onChanged(newFeed: Feed) {
        if (fragment.detailModel.currentFeed == fragment.feed) {
            fragment.feed?.let { feed ->
                fragment.detailModel.updateFeed(newFeed) {
                    if (!fragment.isResumed) return@updateFeed
                    fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView)
                        .setShareInfo(feed.shareModel!!.guideType, "wechat")
                }
            }

        } else {
            fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView).resetShare()
        }

    }
}
