/*
 * Records whether the emitted list has items, with null counting as empty. If the list is empty
 * while the view model is active, it posts a feed-state reset.
 */
package app.profile.content

import androidx.lifecycle.Observer
import app.feed.list.scroll.feedList
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.main.content.profile.PublishedFragment
import app.flutter.channel.ViewIds

class PublishedFeedObserver(val fragment: PublishedFragment) : Observer<List<Feed>> {
    override fun onChanged(value: List<Feed>?) {
        fragment.publishedViewModel().hasFeeds().value = value?.isNotEmpty()?: false
        if (fragment.publishedViewModel().hasFeeds().value == false && fragment.publishedViewModel().isActive().value == true) {
            // The reset is queued on the list view and skipped if the fragment has no view.
            fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.post(
                ResetFeedStateRunnable(this)
            )
        }
        fragment.viewModel.feedList().removeObserver(this)
    }
}
