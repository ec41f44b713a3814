/*
 * On each feed list change, re-syncs the controller's feed and last-item flag, then preloads that
 * feed's images.
 */
package app.detail.fragment

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed

/**
 * feedList更新监听
 */
class FeedListObserver(private val fragment: ImageDetailFragment) : Observer<List<Feed>> {
    override fun onChanged(list: List<Feed>?) {
        fragment.imageListController.apply {
            feed = fragment.feed
            // For example, position 4 in a 5-item list gives true.
            isLastFeed = fragment.detailModel.currentPosition() == fragment.detailModel.feedList.size - 1
            feed?.let {
                fragment.preloadImages(it)
            }
        }
    }
}
