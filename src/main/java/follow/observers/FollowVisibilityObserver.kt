/*
 * Observer that, on true, clears both the feed and recommendation lists before calling
 * loadFeeds(0); false is ignored.
 */
package follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class FollowVisibilityObserver(private val fragment: FollowFragment) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        if (b) {
            fragment.viewModel.feedList.value = null
            fragment.followViewModel.recommendList.value = null
            fragment.viewModel.loadFeeds(0)
        }
    }
}
