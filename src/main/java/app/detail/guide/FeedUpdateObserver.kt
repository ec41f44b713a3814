/*
 * Reacts to a feed update in one of two ways. If this fragment's feed is the detail model's
 * current feed, it requests share breathe data for the new feed and then refreshes the bottom
 * view's wechat share info. Otherwise it resets the bottom view's share state.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class FeedUpdateObserver(private val fragment: VideoDetailFragment) : Observer<Feed> {
    override fun onChanged(newFeed: Feed) {
        if (fragment.detailModel.currentFeed == fragment.feed) {
            fragment.feed?.let { feed ->
                fragment.detailModel.requestShareBreathe(newFeed) {
                    // The callback skips the update unless the fragment is resumed when it runs.
                    // The share info comes from the fragment's feed captured above.
                    if (!fragment.isResumed) return@requestShareBreathe
                    fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView)
                        .setShareInfo(feed.feedShareModel.shareInfo(), "wechat")
                }
            }

        } else {
            fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView).resetShare()
        }

    }
}
