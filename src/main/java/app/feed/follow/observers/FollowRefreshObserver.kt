/*
 * When the refresh signal is true, clears the feed error and the recommended list, then reloads
 * the feed from offset zero. A false value is ignored.
 */
package app.feed.follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class FollowRefreshObserver(private val fragment: FollowFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.viewModel.errorMessage.value = null
            fragment.followViewModel.recommendList.value = null

            fragment.viewModel.loadFeeds(0)
        }
    }
}
