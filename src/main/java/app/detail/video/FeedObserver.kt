/*
 * Refreshes share info on the bottom bar when the observed feed changes, but only in the fragment
 * showing the detail model's current feed; any other fragment resets its share state.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class FeedObserver(private val fragment: VideoDetailFragment) : Observer<Feed> {
    override fun onChanged(value: Feed) {
        fragment.apply {
            if (detailModel.currentFeed == feed) {
                feed?.let {
                    detailModel.requestShareBreathe(value) {
                        // The request completes later, so the view is updated only if the fragment
                        // is still resumed.
                        if (isResumed) {
                            requireView().findViewById<DetailBottomView>(R.id.videoBottomView)
                                .setShareInfo(it.feedShareModel.shareInfo(), "wechat")
                        }
                    }
                }
            } else {
                requireView().findViewById<DetailBottomView>(R.id.videoBottomView).resetShare()
            }
        }
    }
}
